// Stand-in for the MSA device-id (OAID) SDK's library entry; the device service is not here.
package com.bun.miitmdid.core;

import android.content.Context;
import android.util.Log;

public class JLibrary {

    public static void InitEntry(Context context) {
        Log.i("MdidSdk", "InitEntry " + context.getPackageName());
    }
}
