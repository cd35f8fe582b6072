package com.belralin.photocolloage.ad;

import android.content.Intent;

import com.belralin.photocolloage.activities.GuideLanguageActivity;
import com.belralin.photocolloage.activities.SplashScreenActivity;
import com.google.android.gms.ads.AdFill;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.Screens;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OpenAdManagerTest {
    @Before
    public void reset() {
        AdFill.reset();
        AppOpenAd.shown = 0;
        OpenAdManager.isLoadingAd = false;
        OpenAdManager.isAdShowing = false;
    }

    @Test
    public void aLoadedOpenAdShowsBeforeTheGuide() throws Exception {
        AdFill.fill = true;
        // The load of androidx.room.private__2's else-branch (started by AdsBootstrap once that file builds).
        OpenAdManager.isLoadingAd = true;
        AppOpenAd.load(RuntimeEnvironment.getApplication(), OpenAdManager.adUnitId, new AdRequest.Builder().build(), 1,
                OpenAdManager.INSTANCE.getLoadCallback());
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, launcher).setup().get();
        List<Object> duringShow = new ArrayList<>();
        AdFill.whileShowing = () -> {
            duringShow.add(OpenAdManager.isAdShowing);
            duringShow.add(shadowOf(splash).peekNextStartedActivity());
        };
        Screens.awaitConsent();
        assertFalse(OpenAdManager.isLoadingAd);
        Screens.idleFor(5000);
        assertEquals(1, AppOpenAd.shown);
        assertEquals(true, duringShow.get(0));
        assertNull(duringShow.get(1));
        assertFalse(OpenAdManager.isAdShowing);
        assertEquals(GuideLanguageActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
