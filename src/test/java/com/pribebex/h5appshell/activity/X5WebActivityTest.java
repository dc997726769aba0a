/*
 * Sets the SetingsModel fields before building X5WebActivity and checks that its WebView follows
 * them. It then posts beans on the default EventBus: a PAY_MESSAGE shows a toast, a SHARE_MESSAGE
 * does not, and after destroy nothing reaches the page, so exactly one toast is shown.
 */
package com.pribebex.h5appshell.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.os.Looper;

import com.pribebex.h5appshell.AppHost;
import com.pribebex.h5appshell.entity.Constant;
import com.pribebex.h5appshell.entity.EventBusBean;
import com.pribebex.h5appshell.model.SetingsModel;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class X5WebActivityTest {

    /**
     * Only what and msg are set. Idling runs the MAIN-thread delivery so any toast exists before
     * asserting.
     */
    private static void post(int what, String msg) {
        EventBusBean bean = new EventBusBean();
        bean.what = what;
        bean.msg = msg;
        EventBus.getDefault().post(bean);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void gamePageFollowsSettingsAndShowsPayResultsWhileItLives() throws Exception {
        // AppHost.setUp also resets EventBus, so no subscriber from an earlier test can show
        // toasts here.
        SetingsModel.H5Game_URL = AppHost.setUp() + "/game.html";
        SetingsModel.landscapeScreen = true;
        SetingsModel.clearCache = true;
        ActivityController<X5WebActivity> controller = Robolectric.buildActivity(X5WebActivity.class).setup();
        // These are the system WebView's shadow values that the X5 view falls back to.
        android.webkit.WebView webView = AppHost.webView(controller.get());

        assertEquals(SetingsModel.H5Game_URL, shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertTrue(shadowOf(webView).wasClearCacheCalled());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, controller.get().getRequestedOrientation());

        post(Constant.PAY_MESSAGE, "paid");
        assertEquals("paid", ShadowToast.getTextOfLatestToast());
        // This code is ignored. The final count of 1 proves that, along with the post after
        // destroy.
        post(Constant.SHARE_MESSAGE, "shared");
        controller.destroy();
        post(Constant.PAY_MESSAGE, "after the page closed");
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
