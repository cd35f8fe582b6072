/*
 * Exercises the interstitial rules on a real HomeActivity. loadInterstitial puts a holder into
 * loadingSlots. Idling the main looper delivers the answer, which moves a filled holder into
 * readySlots. showInterstitial takes from readySlots and reports true or false through onResult.
 * AdFill.fill decides whether a load fills, and AdFill.requests counts the requests made. The
 * cases are no fill, the 20 s gap after a show, one load per placement at a time, expiry after an
 * hour, a finishing screen, and the block that follows a click.
 */
package com.belralin.photocolloage.ad;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import com.belralin.photocolloage.activities.HomeActivity;
import com.google.android.gms.ads.AdFill;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.Screens;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The interstitial rules, on Home as its buttons call them. */
@RunWith(RobolectricTestRunner.class)
public class InterstitialManagerTest {
    static final String PLACEMENT = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    HomeActivity home;
    /**
     * Collects every answer in call order, so a test can compare the whole sequence.
     */
    final List<Boolean> results = new ArrayList<>();
    /**
     * The lambda returns Unit.INSTANCE because Function1 is the Kotlin function type that
     * showInterstitial takes.
     */
    final Function1<Boolean, Unit> onResult = shown -> { results.add(shown); return Unit.INSTANCE; };

    @Before
    public void reset() throws Exception {
        Screens.resetAds();
        // As on a device up for a while: no show has happened within the last 20 s.
        Screens.idleFor(20_000);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class);
        home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
    }

    private void loadAndAnswer() {
        InterstitialManager.loadInterstitial(home, PLACEMENT);
        // Idling delivers the queued load answer before the caller checks the slot lists.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void noFillReportsFalseAndShowsNothing() {
        loadAndAnswer();
        // A no-fill answer removes the holder from loadingSlots and never adds it to readySlots.
        assertTrue(InterstitialManager.loadingSlots.isEmpty());
        assertTrue(InterstitialManager.readySlots.isEmpty());
        // With nothing ready, show answers false at once and InterstitialAd.shown stays 0.
        InterstitialManager.showInterstitial(home, PLACEMENT, onResult);
        assertEquals(Arrays.asList(false), results);
        assertEquals(0, InterstitialAd.shown);
    }

    @Test
    public void aShownAdHoldsOffTheNextFor20Seconds() {
        AdFill.fill = true;
        loadAndAnswer();
        assertEquals(1, InterstitialManager.readySlots.size());
        assertTrue(InterstitialManager.loadingSlots.isEmpty());
        long first = SystemClock.elapsedRealtime();
        InterstitialManager.showInterstitial(home, PLACEMENT, onResult);
        assertEquals(Arrays.asList(true), results);
        assertEquals(1, InterstitialAd.shown);
        // lastShownTime holds the clock reading at the show, and the 20 s gap counts from it.
        assertEquals(first, InterstitialManager.lastShownTime);
        assertTrue(InterstitialManager.readySlots.isEmpty());

        // A second ad is loaded right away. Worked timing: at t + 15000 ms the show answers false,
        // and at t + 20000 ms it shows, so the gap is inclusive at 20000 ms.
        loadAndAnswer();
        Screens.idleFor(15_000);
        InterstitialManager.showInterstitial(home, PLACEMENT, onResult);
        assertEquals(Arrays.asList(true, false), results);
        assertEquals(1, InterstitialAd.shown);
        Screens.idleFor(5_000);
        InterstitialManager.showInterstitial(home, PLACEMENT, onResult);
        assertEquals(Arrays.asList(true, false, true), results);
        assertEquals(2, InterstitialAd.shown);
    }

    @Test
    public void aPlacementLoadsOnceAtATime() {
        InterstitialManager.loadInterstitial(home, PLACEMENT);
        // The second call, made while the first is still pending, adds no slot and makes no
        // request.
        InterstitialManager.loadInterstitial(home, PLACEMENT);
        assertEquals(1, InterstitialManager.loadingSlots.size());
        assertEquals(1, AdFill.requests);
    }

    @Test
    public void anAdOlderThanAnHourIsDroppedAndAFinishingScreenGetsNoAnswer() {
        AdFill.fill = true;
        loadAndAnswer();
        // On a finishing screen, show returns without calling onResult and leaves the ready ad in
        // place.
        home.finish();
        InterstitialManager.showInterstitial(home, PLACEMENT, onResult);
        assertTrue(results.isEmpty());
        assertEquals(1, InterstitialManager.readySlots.size());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class);
        home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        // One hour, 3 600 000 ms, later, the same ad counts as expired: show answers false,
        // removes it and displays nothing.
        Screens.idleFor(3_600_000);
        InterstitialManager.showInterstitial(home, PLACEMENT, onResult);
        assertEquals(Arrays.asList(false), results);
        assertTrue(InterstitialManager.readySlots.isEmpty());
        assertEquals(0, InterstitialAd.shown);
    }

    @Test
    public void aClickOnTheAdBlocksItsPlacement() {
        AdFill.fill = true;
        loadAndAnswer();
        // The click callback fires during the show, the way a user tap on the ad would.
        AdFill.whileShowing = () -> ((InterstitialAd) AdFill.served.get(0)).getFullScreenContentCallback().onAdClicked();
        InterstitialManager.showInterstitial(home, PLACEMENT, onResult);
        // The click blocks the placement through AdClickTracker and also raises
        // OpenAdManager.clickCount.
        assertTrue(AdClickTracker.isBlocked(PLACEMENT));
        assertEquals(1, OpenAdManager.clickCount);

        // A blocked placement makes no request and adds no loading slot.
        loadAndAnswer();
        assertTrue(InterstitialManager.loadingSlots.isEmpty());
        assertEquals(1, AdFill.requests);
        // Even after the gap the answer is false, because the block left nothing ready.
        Screens.idleFor(20_000);
        InterstitialManager.showInterstitial(home, PLACEMENT, onResult);
        assertEquals(Arrays.asList(true, false), results);
    }
}
