// Stand-in for the ByteDance analytics SDK: it logs each event with its values.
package com.ss.android.common.applog;

import android.util.Log;

public class TeaAgent {

    public static void init(TeaConfig config) {
        Log.i("TeaAgent", "init appName=" + config.appName + " channel=" + config.channel + " aid=" + config.aid);
    }
}
