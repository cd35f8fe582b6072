/*
 * Drives the splash screen from a launcher Intent and checks where it leads. A first run ends on
 * the language guide and a later run on Home. An open ad still loading delays the hand-off. The
 * message text opens the policy page. Destroying the splash drops pending interstitial loads. Each
 * test resets shared ad state, waits for the consent answer with Screens.awaitConsent and then
 * advances the clock with Screens.idleFor, so every timing here counts from that answer.
 */
package com.belralin.photocolloage.activities;

import android.content.Intent;
import android.view.View;

import com.belralin.photocolloage.R;
import com.belralin.photocolloage.ad.InterstitialHolder;
import com.belralin.photocolloage.ad.InterstitialLoadCallback;
import com.belralin.photocolloage.ad.InterstitialManager;
import com.belralin.photocolloage.ad.OpenAdManager;
import com.belralin.photocolloage.utils.AppPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import app.Screens;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SplashScreenActivityTest {
    /**
     * Placement id given to the holder in the teardown test.
     */
    static final String PLACEMENT = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    @Before
    public void reset() throws Exception {
        // The ad managers keep static state, such as loadingSlots, readySlots and isLoadingAd,
        // that would otherwise carry over from one test to the next.
        Screens.resetAds();
    }

    private ActivityController<SplashScreenActivity> launch() {
        // ACTION_MAIN with CATEGORY_LAUNCHER starts the splash as the launcher would, and setup()
        // runs its lifecycle through to resumed.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return Robolectric.buildActivity(SplashScreenActivity.class, launcher).setup();
    }

    @Test
    public void firstRunLoadsThenOpensTheLanguageGuide() throws Exception {
        SplashScreenActivity splash = launch().get();
        Screens.awaitConsent();
        // At 600 ms the divider, which serves as the progress bar, has already grown past zero
        // width.
        Screens.idleFor(600);
        assertTrue(splash.binding.dividerView.getLayoutParams().width > 0);
        // At 5000 ms in all, loading is done: the bar is hidden, and the retry text reads
        // load_done and is enabled.
        Screens.idleFor(4400);
        assertEquals(View.INVISIBLE, splash.binding.dividerView.getVisibility());
        assertEquals(splash.getString(R.string.load_done), splash.binding.retryText.getText().toString());
        assertTrue(splash.binding.retryText.isEnabled());
        assertEquals(View.VISIBLE, splash.binding.messageText.getVisibility());
        assertEquals(View.VISIBLE, splash.binding.loadingAnimation.getVisibility());
        // The first_open flag is still at its default here, so the guide is started and the splash
        // finishes.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(GuideLanguageActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void laterRunOpensHome() throws Exception {
        // A first launch runs before the flag is written, and only the second launch is observed.
        launch();
        // With first_open false, the splash leads to Home instead of the guide.
        AppPrefs.INSTANCE.putBoolean("first_open", false);
        SplashScreenActivity splash = launch().get();
        Screens.awaitConsent();
        Screens.idleFor(5000);
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anOpenAdStillLoadingHoldsTheNextScreenBackFiveSeconds() throws Exception {
        SplashScreenActivity splash = launch().get();
        Screens.awaitConsent();
        // The flag is set by hand and never cleared. Worked timing: at 3000 ms no activity has
        // started yet, and by 7500 ms the 2500 + 5000 ms limit has passed, so the guide opens
        // anyway.
        OpenAdManager.isLoadingAd = true;
        // The wait began before the consent answer came back: 2500 ms, then at most 5000 ms of polls.
        Screens.idleFor(3000);
        assertNull(shadowOf(splash).getNextStartedActivity());
        Screens.idleFor(4500);
        assertEquals(GuideLanguageActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void privacyLinkOpensThePolicy() {
        SplashScreenActivity splash = launch().get();
        splash.binding.messageText.performClick();
        Intent view = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The click starts an ACTION_VIEW Intent whose data is the policy address.
        assertEquals("https://app.example/policy", view.getDataString());
    }

    @Test
    public void leavingTheSplashAbandonsItsPendingLoad() {
        ActivityController<SplashScreenActivity> controller = launch();
        // This holder is registered as still loading before the splash is torn down.
        InterstitialHolder holder = new InterstitialHolder(PLACEMENT);
        InterstitialManager.loadingSlots.add(holder);
        // Destroying the splash must mark the pending holder destroyed and empty loadingSlots.
        controller.pause().stop().destroy();
        assertTrue(holder.getDestroyed());
        assertTrue(InterstitialManager.loadingSlots.isEmpty());
        // A load answer that arrives after teardown is delivered to the destroyed holder, and it
        // must not land in readySlots.
        new InterstitialLoadCallback(holder, new com.belralin.photocolloage.ad.AdSlotListener())
                .onAdLoaded(new com.google.android.gms.ads.interstitial.InterstitialAd() {});
        assertTrue(InterstitialManager.readySlots.isEmpty());
    }
}
