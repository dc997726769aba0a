// Stand-in for the ByteDance analytics SDK's events: it logs each event with its values.
package com.ss.android.common.lib;

import android.util.Log;

public class EventUtils {

    public static void setPurchase(String contentType, String contentName, String contentId, int contentNumber,
                                   String paymentChannel, String currency, boolean isSuccess, int currencyAmount) {
        Log.i("EventUtils", "purchase contentType=" + contentType + " contentName=" + contentName
                + " contentId=" + contentId + " contentNumber=" + contentNumber + " paymentChannel=" + paymentChannel
                + " currency=" + currency + " isSuccess=" + isSuccess + " currencyAmount=" + currencyAmount);
    }
}
