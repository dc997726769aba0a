/*
 * Follows the launch through the screens. open() builds each started Intent's activity by class
 * name and runs it through setup, and the loop keeps opening the next started screen until the
 * game page appears. On a guide screen it first clicks once per configured image so that the guide
 * hands over to the game page. Toasts are printed while the test polls for each next screen.
 */
package com.pribebex.h5appshell;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import com.pribebex.h5appshell.activity.GuideActivity;
import com.pribebex.h5appshell.activity.WelcomeActivity;
import com.pribebex.h5appshell.activity.X5WebActivity;
import com.pribebex.h5appshell.model.SetingsModel;
import com.pribebex.h5appshell.utils.SharedPreferencesUtility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's start, run in Robolectric as Android would (README): BaseApplication, then the
 * launcher WelcomeActivity against the stand-in platform server, then each screen it opens.
 * Prints each screen, each toast and the URL that the game page loads. -Dtoken=... starts with a
 * saved login under that token.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    /**
     * How many toasts have been printed so far. Only the latest text is printed, so two toasts
     * between polls print as one.
     */
    private int toastsShown;

    @Test
    public void start() throws Exception {
        System.out.println("stand-in platform server: " + AppHost.setUp());
        String token = System.getProperty("token");
        if (token != null) {
            // Both the login flag and the token are saved, as the login tests do for a saved
            // login.
            SharedPreferencesUtility.setState(RuntimeEnvironment.getApplication(), true);
            SharedPreferencesUtility.setUserToken(RuntimeEnvironment.getApplication(), token);
        }
        Activity screen = open(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), WelcomeActivity.class));
        // If no further screen starts, AppHost.await fails after 10 seconds instead of looping
        // forever.
        while (!(screen instanceof X5WebActivity)) {
            if (screen instanceof GuideActivity) {
                ImageView page = AppHost.guidePage(screen);
                // It clicks exactly size times. The last click moves past the end of the list,
                // which makes GuideActivity start the game page.
                for (int i = 0; i < SetingsModel.listGuideURL.size(); i++) {
                    System.out.println("guide page " + (i + 1) + " shows " + SetingsModel.listGuideURL.get(i)
                            + ", colour #" + Integer.toHexString(AppHost.guideColour(page)));
                    page.performClick();
                }
            }
            // The lambda returns null until a screen starts, so await keeps idling the looper and
            // printing toasts.
            screen = open(AppHost.await("the next screen", () -> {
                printToasts();
                return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }));
        }
        System.out.println("game page loads: " + shadowOf(AppHost.webView(screen)).getLastLoadedUrl());
        printToasts();
    }

    private Activity open(Intent intent) throws ClassNotFoundException {
        System.out.println("screen: " + intent.getComponent().getShortClassName() + extras(intent));
        // The activity class is looked up from the Intent's component, so any screen the app
        // starts can be opened. setup() runs create, start and resume.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static String extras(Intent intent) {
        // The extras are printed with Bundle's own toString, or nothing if there are none.
        return intent.getExtras() == null ? "" : " " + intent.getExtras();
    }

    private void printToasts() {
        if (toastsShown < ShadowToast.shownToastCount()) {
            toastsShown = ShadowToast.shownToastCount();
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
    }
}
