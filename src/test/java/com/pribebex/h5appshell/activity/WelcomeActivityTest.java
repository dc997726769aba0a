/*
 * Tests WelcomeActivity's launch against the platform server started by AppHost: fetching and
 * caching the config, replaying the cache when a fetch fails, toasts and a scheduled exit when
 * nothing is cached, saved WeChat and QQ logins, the choice of guide or game page, SDK and OAID
 * setup, and push lifecycle calls. Many steps skip the network and hand messages straight to the
 * activity's setingHandler or loginHandler through answer(). Those messages then run when AppHost
 * idles the main looper.
 */
package com.pribebex.h5appshell.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Message;
import android.provider.Settings;

import com.pribebex.h5appshell.AppHost;
import com.pribebex.h5appshell.entity.Constant;
import com.pribebex.h5appshell.model.SetingsModel;
import com.pribebex.h5appshell.model.ThirdLoginModel;
import com.pribebex.h5appshell.utils.SharedPreferencesUtility;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {
    /**
     * This is the application Robolectric made for this test, and the preferences are read through
     * it.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private String server;

    @Before
    public void setUp() throws Exception {
        // Each test gets a fresh xUtils application and EventBus, plus the server address.
        server = AppHost.setUp();
    }

    private ActivityController<WelcomeActivity> launch() {
        // setup() runs create, start and resume on a plain ACTION_MAIN launch.
        return Robolectric.buildActivity(WelcomeActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
    }

    private String nextScreen() throws InterruptedException {
        return AppHost.nextScreen().getComponent().getClassName();
    }

    /** Hands the handler a message as OkhttpUtils would. */
    private static void answer(android.os.Handler handler, int what, String body) {
        // The message waits in the handler's queue until the main looper is idled, for example by
        // await or nextScreen.
        Message.obtain(handler, what, body).sendToTarget();
    }

    private String cachedConfig() {
        // This returns an empty string until a config answer has been saved.
        return SharedPreferencesUtility.getServerStatus(app);
    }

    @Test
    public void configFillsSettingsIsCachedAndWelcomeTimeDelaysTheGuide() throws Exception {
        // The second pass repeats the same path with the config already cached from the first.
        for (int launch = 1; launch <= 2; launch++) {
            launch();
            AppHost.await("the config", () -> !cachedConfig().isEmpty());
            long answered = System.currentTimeMillis();
            // Right after the config is cached no screen has started yet. The guide only comes
            // after the welcome delay.
            assertNull(shadowOf(app).getNextStartedActivity());
            assertEquals(GuideActivity.class.getName(), nextScreen());
            // Only a lower bound of 900 ms is checked, not the exact delay.
            assertTrue(System.currentTimeMillis() - answered >= 900);
        }
        // The cached value is the raw JSON answer, starting with status 200.
        assertTrue(cachedConfig().startsWith("{\"status\":200,\"data\":{"));
        assertEquals(server + "/game.html", SetingsModel.H5Game_URL);
        assertTrue(SetingsModel.clearCache);
        // The guide URLs keep their order and are built on the server address.
        assertEquals(Arrays.asList(server + "/guide1.png", server + "/guide2.png"), SetingsModel.listGuideURL);
    }

    @Test
    public void failedConfigReplaysTheCache() throws Exception {
        WelcomeActivity welcome = launch().get();
        AppHost.await("the config", () -> !cachedConfig().isEmpty());
        // This takes the first guide start, so that each nextScreen in the loop sees only the
        // start caused by a replay.
        nextScreen();
        // Each pair is a message code and its text: a status 500 answer, a status 200 answer whose
        // data holds only versions, and a network exception.
        for (String[] failure : new String[][]{{"1", "{\"status\":500,\"return_code\":\"busy\"}"},
                {"1", "{\"status\":200,\"data\":{\"versions\":2}}"}, {"2", "java.net.ConnectException"}}) {
            // It is cleared so the next assertion proves that the cached config filled it again.
            SetingsModel.H5Game_URL = null;
            answer(welcome.setingHandler, Integer.parseInt(failure[0]), failure[1]);
            assertEquals(GuideActivity.class.getName(), nextScreen());
            assertEquals(server + "/game.html", SetingsModel.H5Game_URL);
            // The size stays 2 after all three replays, so each replay replaces the list instead
            // of adding to it.
            assertEquals(2, SetingsModel.listGuideURL.size());
        }
    }

    @Test
    public void failedConfigWithoutCacheShowsToastAndSchedulesExit() throws Exception {
        // Apply_ID 99 in the manifest metadata makes the server refuse the config. Nothing is
        // cached yet in this fresh test.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putInt("Apply_ID", 99);
        WelcomeActivity welcome = launch().get();
        // await returns as soon as any toast text exists.
        AppHost.await("the toast", () -> ShadowToast.getTextOfLatestToast());
        assertEquals("请求在线配置失败：no config for this apply_id", ShadowToast.getTextOfLatestToast());
        answer(welcome.setingHandler, 1, "not json");
        // Idling runs the queued message so its toast appears.
        shadowOf(welcome.getMainLooper()).idle();
        assertEquals("在线配置解析异常！请稍后重试", ShadowToast.getTextOfLatestToast());
        answer(welcome.setingHandler, 2, "java.net.ConnectException");
        shadowOf(welcome.getMainLooper()).idle();
        assertEquals("网络错误：请检查网络稍候重试", ShadowToast.getTextOfLatestToast());
        // Message 0 on errorHandler is the pending exit. It is removed so it does not run after
        // the test.
        assertTrue(welcome.errorHandler.hasMessages(0));
        welcome.errorHandler.removeMessages(0);
        // None of the three failures writes the cache.
        assertTrue(cachedConfig().isEmpty());
    }

    @Test
    public void savedWxOrQqLoginStoresNewTokenAndOpensGamePageWithUser() throws Exception {
        // The token prefix picks which login the server answers with, here wx and then qq.
        for (String type : new String[]{"wx", "qq"}) {
            // The game Intent's extras use a prefix for each login type.
            String extra = type.equals("wx") ? "WeChat_" : "QQ_";
            SharedPreferencesUtility.setState(app, true);
            SharedPreferencesUtility.setUserToken(app, type + "-token");
            launch();
            Intent game = AppHost.nextScreen();
            assertEquals(X5WebActivity.class.getName(), game.getComponent().getClassName());
            assertEquals(server + "/icon.png", game.getStringExtra(extra + "icon"));
            assertEquals(type + "-openid-1", game.getStringExtra(extra + "openID"));
            assertTrue(game.getStringExtra(extra + "nickName").endsWith(" player"));
            // A successful login is expected to replace the saved token.
            assertNotEquals(type + "-token", SharedPreferencesUtility.getUserToken(app));
            // Exactly one flag is expected to be true. The qq pass also checks that the wx flag
            // was reset.
            assertEquals(type.equals("wx"), ThirdLoginModel.isWeChatLogin);
            assertEquals(type.equals("qq"), ThirdLoginModel.isQQLogin);
        }
    }

    @Test
    public void failedLoginShowsToastAndGoesOn() throws Exception {
        // This token is expected to fail with a login-type toast. The unknown token below fails
        // with the server's own message instead.
        SharedPreferencesUtility.setState(app, true);
        SharedPreferencesUtility.setUserToken(app, "phone-token");
        WelcomeActivity welcome = launch().get();
        // A failed login still continues to the guide.
        assertEquals(GuideActivity.class.getName(), nextScreen());
        assertEquals("获取登录类型错误，请重新登陆", ShadowToast.getTextOfLatestToast());
        SharedPreferencesUtility.setUserToken(app, "unknown-token");
        launch();
        assertEquals(GuideActivity.class.getName(), nextScreen());
        assertEquals("登录失败：token invalid", ShadowToast.getTextOfLatestToast());
        // The later answers go to the first activity's loginHandler. Each one still leads to the
        // guide, with its own toast.
        answer(welcome.loginHandler, 1, "not json");
        assertEquals(GuideActivity.class.getName(), nextScreen());
        assertEquals("登录异常，请重新登陆", ShadowToast.getTextOfLatestToast());
        answer(welcome.loginHandler, 2, "java.net.ConnectException");
        assertEquals(GuideActivity.class.getName(), nextScreen());
        assertEquals("网络错误，请重新登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void guideOpensForNewerVersionAndNotWhenTurnedOff() throws Exception {
        // Old version 0 is lower than the version the app saves, so the guide opens even though
        // is-first is false.
        SharedPreferencesUtility.setIsFirst(false);
        SharedPreferencesUtility.setOldVersion(0);
        WelcomeActivity welcome = launch().get();
        assertEquals(GuideActivity.class.getName(), nextScreen());
        SharedPreferencesUtility.setIsFirst(true);
        // Only guide_icon_status differs from the cached config. With it set to 0, the game page
        // opens even though is-first is true.
        answer(welcome.setingHandler, 1, cachedConfig().replace("\"guide_icon_status\":1", "\"guide_icon_status\":0"));
        assertEquals(X5WebActivity.class.getName(), nextScreen());
    }

    @Test
    public void launchStartsGameSdkAndReadsOaid() throws Exception {
        // The test expects Constant.OAID to end up holding this ANDROID_ID value.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-7");
        launch();
        nextScreen();
        // Constant.OAID is static and set after launch, so the test polls until it matches.
        assertEquals("device-7", AppHost.await("the OAID", () -> "device-7".equals(Constant.OAID) ? Constant.OAID : null));
        assertTrue(ShadowLog.getLogsForTag("WelcomeActivity").stream().anyMatch(log -> log.msg.equals("SDK初始化:成功")));
    }

    @Test
    public void launchBroughtToFrontOnlyFinishes() {
        // On a launch that only brings the task to the front, the activity is expected to finish
        // without any startup work, so XGApi logs nothing.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class,
                new Intent(Intent.ACTION_MAIN).addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT)).setup().get();
        assertTrue(welcome.isFinishing());
        assertTrue(ShadowLog.getLogsForTag("XGApi").isEmpty());
    }

    @Test
    public void pauseAndResumeReachPush() throws Exception {
        ActivityController<WelcomeActivity> welcome = launch();
        // setup() has already resumed once. This adds one pause and one resume.
        welcome.pause().resume();
        nextScreen();
        long pushCalls = ShadowLog.getLogsForTag("JPush").stream()
                .filter(log -> log.msg.equals("onPause WelcomeActivity") || log.msg.equals("onResume WelcomeActivity")).count();
        // That makes 1 resume from setup, 1 pause and 1 resume, for 3 push calls in total.
        assertEquals(3, pushCalls);
    }
}
