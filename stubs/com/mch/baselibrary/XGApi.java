// Stand-in for the game platform's SDK (sign-in, pay, float ball), which is not rebuilt here:
// init checks the parameters it needs and reports to the listener; the float view is only logged.
package com.mch.baselibrary;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.mch.baselibrary.entity.SdkInitParams;
import com.mch.baselibrary.entity.SdkInitResult;
import com.mch.baselibrary.event.ISdkInitListener;

public class XGApi {
    private static final String TAG = "XGApi";
    private static final XGApi instance = new XGApi();
    private ISdkInitListener initListener;

    public static XGApi getInstance() {
        return instance;
    }

    public void setSdkInitListener(ISdkInitListener listener) {
        initListener = listener;
    }

    /** Code 0 when the SDK key, game app id and SDK URL are set, else 1. */
    public void init(Context context, SdkInitParams params) {
        boolean complete = !TextUtils.isEmpty(params.getSdkKey()) && !TextUtils.isEmpty(params.getGameAppId())
                && !TextUtils.isEmpty(params.getSdkURL());
        Log.i(TAG, "init " + (complete ? "ok" : "missing parameters"));
        if (initListener != null) {
            initListener.initResult(new SdkInitResult(complete ? 0 : 1));
        }
    }

    public void showFloatView(Activity activity) {
        Log.i(TAG, "showFloatView " + activity.getClass().getSimpleName());
    }
}
