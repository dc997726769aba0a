/*
 * Gets the guide Intent by launching WelcomeActivity, then clicks through the two configured guide
 * images and checks each one's colour in order. The test checks that the last click starts the
 * game page and stores is-first false with old version 1. It also checks that a second launch with
 * those saved values skips the guide.
 */
package com.pribebex.h5appshell.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.ImageView;

import com.pribebex.h5appshell.AppHost;
import com.pribebex.h5appshell.utils.SharedPreferencesUtility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

    @Test
    public void guideShowsConfiguredImagesInOrderThenRecordsItWasSeen() throws Exception {
        AppHost.setUp();
        Robolectric.buildActivity(WelcomeActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        Intent guide = AppHost.nextScreen();
        ImageView page = AppHost.guidePage(Robolectric.buildActivity(GuideActivity.class, guide).setup().get());

        // guideColour waits until the image has loaded and reads its top-left pixel.
        assertEquals(0xFF1565C0, AppHost.guideColour(page));
        page.performClick();
        assertEquals(0xFFEF6C00, AppHost.guideColour(page));
        page.performClick();
        assertEquals(X5WebActivity.class.getName(), AppHost.nextScreen().getComponent().getClassName());
        assertFalse(SharedPreferencesUtility.getIsFirst());
        // This is the versionCode that GuideActivity is expected to have saved.
        assertEquals(1, SharedPreferencesUtility.getOldVersion());

        // With the guide recorded as seen, a new launch is expected to go straight to the game
        // page.
        Robolectric.buildActivity(WelcomeActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        assertEquals(X5WebActivity.class.getName(), AppHost.nextScreen().getComponent().getClassName());
    }
}
