package com.pribebex.h5appshell;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tencent.smtt.sdk.WebView;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;
import org.xutils.x;

import java.lang.reflect.Field;
import java.net.URI;
import java.util.function.Supplier;

import server.PlatformServer;

/**
 * Runs the app in Robolectric as Android would: the stand-in platform server on the manifest's
 * h5appshell_url, the main looper, and the screens that the app starts.
 */
public class AppHost {
    /**
     * Kept for the whole JVM, so the server is bound to the manifest's port only once across all
     * tests.
     */
    private static String serverUrl;

    /**
     * Starts the stand-in server once per run and returns its address. Each test is a new process
     * for the app: xUtils is pointed at this test's Application (it keeps the first), and EventBus
     * starts with no subscribers left by earlier tests' screens.
     */
    public static String setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric makes a new Application for each test. Without this, x.app() would keep the
        // first one and later tests' preferences would go to it.
        Field xutilsApp = x.Ext.class.getDeclaredField("app");
        xutilsApp.setAccessible(true);
        xutilsApp.set(null, app);
        // With defaultInstance cleared, getDefault() builds a fresh bus. This drops subscribers
        // from earlier tests' screens, which were never destroyed.
        Field defaultBus = EventBus.class.getDeclaredField("defaultInstance");
        defaultBus.setAccessible(true);
        defaultBus.set(null, null);
        if (serverUrl == null) {
            // The server listens on the port of the manifest's h5appshell_url, so that port must
            // be free.
            String url = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA)
                    .metaData.getString("h5appshell_url");
            PlatformServer.start(URI.create(url).getPort());
            serverUrl = url;
        }
        return serverUrl;
    }

    /** Runs the main looper until the supplier gives a value, failing after 10 seconds. */
    public static <T> T await(String what, Supplier<T> value) throws InterruptedException {
        // Wall-clock deadline. Each round first runs every task due on the main looper, then polls
        // once.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            T result = value.get();
            // Both null and Boolean.FALSE mean "not yet", so a boolean condition can be passed as
            // the supplier.
            if (result != null && !Boolean.FALSE.equals(result)) {
                return result;
            }
            // Gives the network threads time to answer between rounds.
            Thread.sleep(20);
        }
        fail("timed out waiting for " + what);
        // Never reached, because fail throws.
        return null;
    }

    /** The next screen that the app starts. */
    public static Intent nextScreen() throws InterruptedException {
        // getNextStartedActivity removes the intent it returns, so each call waits for the start
        // after the previous one.
        return await("the next screen", () -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** The guide image view of a GuideActivity. */
    public static ImageView guidePage(android.app.Activity guide) {
        // GuideActivity sets the ImageView itself as its content view, so the view is the only
        // child of the content frame.
        return (ImageView) ((ViewGroup) guide.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** The colour of the guide image that the page shows, once it has loaded. */
    public static int guideColour(ImageView page) throws InterruptedException {
        BitmapDrawable shown = await("the guide image", () -> page.getDrawable() instanceof BitmapDrawable
                ? (BitmapDrawable) page.getDrawable() : null);
        // Only the top-left pixel is read.
        return shown.getBitmap().getPixel(0, 0);
    }

    /** The system WebView that the game page's X5 WebView falls back to. */
    public static android.webkit.WebView webView(android.app.Activity gamePage) {
        ViewGroup content = gamePage.findViewById(android.R.id.content);
        // The cast holds only while the X5 view wraps a system WebView.
        return (android.webkit.WebView) ((WebView) content.getChildAt(0)).getView();
    }
}
