package com.pribebex.h5appshell.utils;

import android.content.Context;

/**
 * Finds resources by name rather than through R.
 */
public class MCHInflaterUtils {

    /**
     * Returns 0 when no layout of that name exists.
     */
    public static int getLayout(Context mContext, String name) {
        return mContext.getResources().getIdentifier(name, "layout", mContext.getPackageName());
    }
}
