package com.pribebex.h5appshell.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.pribebex.h5appshell.entity.Constant;

import org.xutils.x;

/**
 * The shell's saved state, in the preferences file Constant.PRE_NAME.
 */
public class SharedPreferencesUtility {
    private static final String SERVER_STATUS = "server_status";
    private static final String STATE = "state";
    private static final String USER_TOKEN = "user_token";
    private static final String IS_FIRST = "is_first";
    private static final String OLD_VERSION = "old_version";

    /**
     * apply() updates the in-memory copy at once and writes to disk in the background, so a getter
     * right after a setter already sees the new value.
     */
    private static SharedPreferences get(Context mContext) {
        return mContext.getSharedPreferences(Constant.PRE_NAME, Context.MODE_PRIVATE);
    }

    /** The last online config answer with status 200 that parsed, as received. */
    public static void setServerStatus(Context mContext, String status) {
        get(mContext).edit().putString(SERVER_STATUS, status).apply();
    }

    public static String getServerStatus(Context mContext) {
        // Empty until a config answer has been cached.
        return get(mContext).getString(SERVER_STATUS, "");
    }

    /** Whether a user is logged in. */
    public static void setState(Context mContext, boolean state) {
        get(mContext).edit().putBoolean(STATE, state).apply();
    }

    public static boolean getState(Context mContext) {
        // Defaults to logged out.
        return get(mContext).getBoolean(STATE, false);
    }

    /**
     * A saved login only counts together with setState(true).
     */
    public static void setUserToken(Context mContext, String token) {
        get(mContext).edit().putString(USER_TOKEN, token).apply();
    }

    public static String getUserToken(Context mContext) {
        return get(mContext).getString(USER_TOKEN, "");
    }

    /** True until the guide has been seen once. */
    public static void setIsFirst(boolean isFirst) {
        get(x.app()).edit().putBoolean(IS_FIRST, isFirst).apply();
    }

    public static boolean getIsFirst() {
        // Defaults to true, so a fresh install shows the guide. Like the other x.app() calls, this
        // needs xUtils to be initialised first.
        return get(x.app()).getBoolean(IS_FIRST, true);
    }

    /** The versionCode at which the guide was last seen. */
    public static void setOldVersion(int version) {
        get(x.app()).edit().putInt(OLD_VERSION, version).apply();
    }

    public static int getOldVersion() {
        // 0 before the guide has ever been seen, so any installed versionCode of 1 or more counts
        // as newer.
        return get(x.app()).getInt(OLD_VERSION, 0);
    }
}
