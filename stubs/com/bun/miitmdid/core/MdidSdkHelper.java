// Stand-in for the MSA device-id (OAID) SDK: the device service is not here, so the OAID it hands
// over is the device's ANDROID_ID.
package com.bun.miitmdid.core;

import android.content.Context;
import android.provider.Settings;

import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;

public class MdidSdkHelper {

    /** Hands the listener a supplier and returns 0, the code for success. */
    public static int InitSdk(Context context, boolean isCertEnabled, IIdentifierListener listener) {
        final String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Always reports support; the real SDK may not.
        listener.OnSupport(true, new IdSupplier() {
            @Override
            public String getOAID() {
                return androidId;
            }
        });
        return 0;
    }
}
