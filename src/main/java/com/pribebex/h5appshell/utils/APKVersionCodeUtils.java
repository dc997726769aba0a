/*
 * Returns the installed app's versionCode from PackageManager, or 0 if its own package is not
 * found. GuideActivity stores this value as the last-seen guide version.
 */
package com.pribebex.h5appshell.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Reads the installed app's versionCode.
 */
public class APKVersionCodeUtils {

    public static int getVersionCode(Context mContext) {
        try {
            return mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }
}
