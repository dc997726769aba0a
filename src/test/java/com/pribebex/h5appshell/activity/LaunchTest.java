/*
 * Checks that with the guide already recorded as seen, a launch goes straight to the game page,
 * and that the page loads the game URL from the config served by the test platform server.
 */
package com.pribebex.h5appshell.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.pribebex.h5appshell.AppHost;
import com.pribebex.h5appshell.utils.SharedPreferencesUtility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherFetchesConfigAndOpensGamePageAtItsUrl() throws Exception {
        String server = AppHost.setUp();
        // These are the same values the guide test finds saved after the guide, so this launch
        // should skip it.
        SharedPreferencesUtility.setIsFirst(false);
        SharedPreferencesUtility.setOldVersion(1);

        Robolectric.buildActivity(WelcomeActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        Intent next = AppHost.nextScreen();
        assertEquals(X5WebActivity.class.getName(), next.getComponent().getClassName());

        X5WebActivity game = Robolectric.buildActivity(X5WebActivity.class, next).setup().get();
        // The URL is expected to be the server address plus /game.html, taken from the fetched
        // config.
        assertEquals(server + "/game.html", shadowOf(AppHost.webView(game)).getLastLoadedUrl());
    }
}
