// Billing stand-in for the WeChat SDK: no WeChat app is here. handleIntent hands the handler the
// pay result code that the intent carries; an intent without one answers unpaid (user cancelled).
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.tencent.mm.sdk.modelbase.BaseResp;

public class WXAPIFactory {
    /** The extra that carries the pay result code. */
    public static final String ERR_CODE = "_wxapi_baseresp_errcode";
    private static final int ERR_USER_CANCEL = -2;

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String appId) {
                Log.i("WXAPI", "registerApp " + appId);
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                BaseResp resp = new BaseResp();
                resp.errCode = intent.getIntExtra(ERR_CODE, ERR_USER_CANCEL);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
