/*
 * Checks that, on a first launch with fill on, the open ad loads once consent is answered and is
 * shown before the splash starts the language guide. The whileShowing hook records, at the moment
 * of the show, the isAdShowing flag and any activity started so far.
 */
package com.belralin.photocolloage.ad;

import android.content.Intent;

import com.belralin.photocolloage.activities.GuideLanguageActivity;
import com.belralin.photocolloage.activities.SplashScreenActivity;
import com.google.android.gms.ads.AdFill;
import com.google.android.gms.ads.appopen.AppOpenAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.Screens;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OpenAdManagerTest {
    @Before
    public void reset() throws Exception {
        Screens.resetAds();
    }

    /** The first run, from the launcher. */
    private static SplashScreenActivity launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return Robolectric.buildActivity(SplashScreenActivity.class, launcher).setup().get();
    }

    @Test
    public void aLoadedOpenAdShowsBeforeTheGuide() throws Exception {
        AdFill.fill = true;
        SplashScreenActivity splash = launch();
        List<Object> duringShow = new ArrayList<>();
        // Entry 0 records the showing flag and entry 1 records the peeked Intent. Peeking does not
        // consume the Intent, so getNextStartedActivity still sees it later.
        AdFill.whileShowing = () -> {
            duringShow.add(OpenAdManager.isAdShowing);
            duringShow.add(shadowOf(splash).peekNextStartedActivity());
        };
        Screens.awaitConsent();
        // Consent started the SDK, and with it the open ad's load (androidx.room.TargetTask kind 5).
        assertTrue(OpenAdManager.loadTime > 0);
        assertFalse(OpenAdManager.isLoadingAd);
        // By 5000 ms the ad has shown once. The flag was true during the show and no activity had
        // started yet. Afterwards the flag is cleared and the guide opens.
        Screens.idleFor(5000);
        assertEquals(1, AppOpenAd.shown);
        assertEquals(true, duringShow.get(0));
        assertNull(duringShow.get(1));
        assertFalse(OpenAdManager.isAdShowing);
        assertEquals(GuideLanguageActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
