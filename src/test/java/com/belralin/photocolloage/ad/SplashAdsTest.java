/*
 * Follows the interstitial the splash loads for Home's placement. The first test loads it during
 * the splash, and Home's gallery button shows it before the photo selector opens. The camera
 * button, pressed within the 20 s gap, then opens at once. The second test keeps a load for that
 * placement pending and checks that the progress bar waits on it. The clock moves only through
 * Screens.idleFor, while AdFill.fill and AdFill.requests control and count the loads.
 */
package com.belralin.photocolloage.ad;

import android.content.Intent;
import android.view.View;

import com.belralin.photocolloage.R;
import com.belralin.photocolloage.activities.CameraActivity;
import com.belralin.photocolloage.activities.HomeActivity;
import com.belralin.photocolloage.activities.SplashScreenActivity;
import com.belralin.photocolloage.photoselector.CollagePhotoSelectorActivity;
import com.belralin.photocolloage.utils.AppPrefs;
import com.google.android.gms.ads.AdFill;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import app.Screens;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The splash's interstitial for Home's placement: its load holds the progress bar; Home's buttons show it. */
@RunWith(RobolectricTestRunner.class)
public class SplashAdsTest {
    static final String PLACEMENT = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    @Before
    public void reset() throws Exception {
        Screens.resetAds();
        Screens.idleFor(20_000); // no interstitial shown within the last 20 s
    }

    private static ActivityController<SplashScreenActivity> launcher() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // Returns the controller not yet created, so a test can check state between create and the
        // rest of the lifecycle.
        return Robolectric.buildActivity(SplashScreenActivity.class, launcher);
    }

    @Test
    public void theSplashLoadsHomesAdTheFirstButtonShowsItTheNextGoesOnWithout() throws Exception {
        AdFill.fill = true;
        // first_open false sends the splash to Home.
        AppPrefs.INSTANCE.putBoolean("first_open", false);
        ActivityController<SplashScreenActivity> controller = launcher().create();
        // Consent (the stand-in allows ads) started the open ad's load; it is pending until answered.
        assertTrue(OpenAdManager.isLoadingAd);
        // Runs the remaining lifecycle steps that setup() would have run.
        SplashScreenActivity splash = controller.start().postCreate(null).resume().visible().get();
        Screens.awaitConsent();
        // After consent exactly one ready slot exists, and it belongs to PLACEMENT.
        assertEquals(1, InterstitialManager.readySlots.size());
        assertEquals(PLACEMENT, InterstitialManager.readySlots.get(0).getPlacementId());
        // A valid ready ad: no second load for its placement.
        int requests = AdFill.requests;
        InterstitialManager.loadInterstitial(splash, PLACEMENT);
        assertEquals(requests, AdFill.requests);
        Screens.idleFor(5000);
        Intent toHome = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), toHome.getComponent().getClassName());
        // The splash is destroyed before Home is built, and the ready ad must outlive it for the
        // show below.
        controller.pause().stop().destroy();

        // Home is built from the very Intent the splash started.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, toHome).setup().get();
        List<Object> duringShow = new ArrayList<>();
        // The hook peeks during the show, so a null result means the selector starts only after
        // the ad closes.
        AdFill.whileShowing = () -> duringShow.add(shadowOf(home).peekNextStartedActivity());
        home.findViewById(R.id.gallery_btn).performClick();
        assertEquals(1, InterstitialAd.shown);
        assertEquals(1, duringShow.size());
        assertNull(duringShow.get(0));
        assertEquals(CollagePhotoSelectorActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // Within 20 s of that ad: no ad, the camera opens at once.
        Screens.idleFor(5000);
        home.findViewById(R.id.camera_btn).performClick();
        // The shown count stays at 1, since 5000 ms is inside the gap.
        assertEquals(1, InterstitialAd.shown);
        assertEquals(CameraActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theProgressBarWaitsWhileTheSplashsAdLoads() throws Exception {
        SplashScreenActivity splash = launcher().setup().get();
        // This holder is never answered, so the load stays pending for the whole test.
        InterstitialManager.loadingSlots.add(new InterstitialHolder(PLACEMENT));
        Screens.awaitConsent();
        // With nothing loading the bar is done within 3 s; while the ad loads it steps on to its last step.
        Screens.idleFor(4500);
        assertEquals(View.VISIBLE, splash.binding.dividerView.getVisibility());
        assertNotEquals(splash.getString(R.string.load_done), splash.binding.retryText.getText().toString());
        Screens.idleFor(3000);
        assertEquals(View.INVISIBLE, splash.binding.dividerView.getVisibility());
        assertEquals(splash.getString(R.string.load_done), splash.binding.retryText.getText().toString());
    }
}
