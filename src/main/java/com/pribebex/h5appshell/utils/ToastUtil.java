/*
 * Shows the text as a short toast in the given context.
 */
package com.pribebex.h5appshell.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    public static void show(Context mContext, String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }
}
