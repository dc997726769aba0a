// Stand-in for the Reyun analytics SDK: it logs each event with its values.
package com.reyun.tracking.sdk;

import android.content.Context;
import android.util.Log;

/**
 * Only logs; the Reyun SDK sends these calls to its servers.
 */
public class Tracking {
    private static final String TAG = "Tracking";

    public static void initWithKeyAndChannelId(Context context, String appKey, String channelId) {
        Log.i(TAG, "init key=" + appKey + " channel=" + channelId);
    }

    public static void setPayment(String transactionId, String paymentType, String currencyType, int currencyAmount) {
        Log.i(TAG, "payment transactionId=" + transactionId + " paymentType=" + paymentType
                + " currencyType=" + currencyType + " currencyAmount=" + currencyAmount);
    }
}
