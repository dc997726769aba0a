/*
 * Registers the test itself on EventBus, recording each EventBusBean as "what payCallback msg". It
 * then opens WXPayEntryActivity with a WeChat ERR_CODE extra as the pay result, and checks the
 * bean posted, the toast, the EventUtils and Tracking logs, and that the activity finishes.
 */
package com.pribebex.h5game.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.pribebex.h5appshell.AppHost;
import com.pribebex.h5appshell.activity.X5WebActivity;
import com.pribebex.h5appshell.entity.EventBusBean;
import com.pribebex.h5appshell.model.SetingsModel;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {
    /**
     * Beans are recorded in the order they are posted.
     */
    private final List<String> posted = new ArrayList<>();

    @Subscribe
    public void onPay(EventBusBean bean) {
        // The expected entries show payCallback carrying the error code as text, for example "3 0
        // …" for code 0.
        posted.add(bean.what + " " + bean.payCallback + " " + bean.msg);
    }

    @Before
    public void listen() throws Exception {
        // The game page URL must be set because the success test opens X5WebActivity. setUp clears
        // EventBus before this test registers.
        SetingsModel.H5Game_URL = AppHost.setUp() + "/game.html";
        EventBus.getDefault().register(this);
    }

    @After
    public void stopListening() {
        // Unregistering releases this test instance from the bus.
        EventBus.getDefault().unregister(this);
    }

    private static Intent payResult(int errCode) {
        // The code travels under WXAPIFactory.ERR_CODE.
        return new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class)
                .putExtra(WXAPIFactory.ERR_CODE, errCode);
    }

    private static long logged(String tag, String part) {
        return ShadowLog.getLogsForTag(tag).stream().filter(log -> log.msg.contains(part)).count();
    }

    @Test
    public void paySuccessReachesGamePageAndAnalytics() throws Exception {
        // The game page is open so that it can receive the posted result.
        Robolectric.buildActivity(X5WebActivity.class).setup();
        WXPayEntryActivity pay = Robolectric.buildActivity(WXPayEntryActivity.class, payResult(0)).setup().get();
        // This delivers the MAIN-thread events and shows the toast.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("3 0 微信支付成功"), posted);
        assertEquals("微信支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, logged("EventUtils", "isSuccess=true"));
        assertEquals(1, logged("Tracking", "payment"));
        assertTrue(pay.isFinishing());
    }

    @Test
    public void payFailureOnNewIntentReportsPurchaseButNoPayment() {
        ActivityController<WXPayEntryActivity> pay = Robolectric.buildActivity(WXPayEntryActivity.class, payResult(-1)).setup();
        // The first result arrives at creation and the second through onNewIntent. Both are
        // expected to be reported, in that order.
        pay.newIntent(payResult(-3));

        assertEquals(List.of("3 -1 微信支付:支付错误", "3 -3 微信支付：发送失败"), posted);
        // Each failure logs a purchase with isSuccess=false.
        assertEquals(2, logged("EventUtils", "isSuccess=false"));
        // Payment is tracked only on success, so here it is never tracked.
        assertEquals(0, logged("Tracking", "payment"));
    }
}
