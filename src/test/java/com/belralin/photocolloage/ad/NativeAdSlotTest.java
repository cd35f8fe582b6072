/*
 * Builds a native ad slot by hand on Home and checks how it handles no fill, fill, a click,
 * destroy and an answer that arrives late. The slot is a FrameLayout holding a NativeAdHolder and
 * a Lottie animation. NativeAdSlot.load shows the animation and makes the holder invisible while
 * the request runs. Idling the main looper delivers the answer. Each test reads the visibility of
 * the container, the holder and the animation.
 */
package com.belralin.photocolloage.ad;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.belralin.photocolloage.activities.HomeActivity;
import com.google.android.gms.ads.AdFill;
import com.google.android.gms.ads.nativead.NativeAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import app.Screens;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** A native ad slot in a container the test builds on Home (no screen's layout holds one). */
@RunWith(RobolectricTestRunner.class)
public class NativeAdSlotTest {
    static final String PLACEMENT = "native-placement";
    HomeActivity home;
    FrameLayout container;
    NativeAdHolder holder;
    LottieAnimationView lottie;

    @Before
    public void setUp() throws Exception {
        Screens.resetAds();
        home = Robolectric.buildActivity(HomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup().get();
        container = new FrameLayout(home);
        holder = new NativeAdHolder(home);
        lottie = new LottieAnimationView(home);
        // Both start hidden, as a layout holding a slot has them: load() waits while either shows.
        holder.setVisibility(View.GONE);
        lottie.setVisibility(View.GONE);
        container.addView(holder);
        container.addView(lottie);
        // Setting the container as content attaches it to the window, as a real layout would be.
        home.setContentView(container);
    }

    private NativeAdSlot load() {
        // The slot gets only the container, and the holder and animation the tests read are its
        // children from setUp.
        NativeAdSlot slot = new NativeAdSlot(home, PLACEMENT, container);
        slot.load();
        return slot;
    }

    private static void answer() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void noFillHidesTheSlotForGood() {
        NativeAdSlot slot = load();
        // While the request runs, the animation shows and the holder is INVISIBLE, so the holder
        // keeps its layout space.
        assertEquals(View.VISIBLE, lottie.getVisibility());
        assertEquals(View.INVISIBLE, holder.getVisibility());
        answer();
        // No fill hides the whole container and the animation.
        assertEquals(View.GONE, container.getVisibility());
        assertEquals(View.GONE, lottie.getVisibility());
        // A later load makes no new request, so the count stays at 1.
        slot.load();
        assertEquals(1, AdFill.requests);
    }

    @Test
    public void aFilledAdShowsUntilDestroyedAndAClickBlocksThePlacement() {
        AdFill.fill = true;
        NativeAdSlot slot = load();
        answer();
        NativeAd ad = (NativeAd) AdFill.served.get(0);
        assertEquals(View.VISIBLE, holder.getVisibility());
        assertEquals(View.INVISIBLE, lottie.getVisibility());
        // Screens.texts gathers the holder's texts, and one of them must name the placement.
        assertTrue(Screens.texts(holder).contains("Ad: " + PLACEMENT));
        assertTrue(slot.getLastLoadTime() > 0);
        // A slot that already holds an ad skips a further load.
        slot.load();
        assertEquals(1, AdFill.requests);

        // The click comes before destroy, so the placement is already blocked when the next slot
        // loads.
        ad.performClick(null);
        // Destroy hides all three views and destroys the ad.
        slot.destroy();
        assertEquals(View.GONE, container.getVisibility());
        assertEquals(View.GONE, holder.getVisibility());
        assertEquals(View.GONE, lottie.getVisibility());
        assertTrue(ad.isDestroyed());

        // A fresh slot, with its container visible again, hides the container at once and makes no
        // request, because the click blocked the placement.
        container.setVisibility(View.VISIBLE);
        load();
        assertEquals(View.GONE, container.getVisibility());
        assertEquals(1, AdFill.requests);
    }

    @Test
    public void anAdAnsweringAfterTheScreenFinishedIsDestroyed() {
        AdFill.fill = true;
        load();
        // The screen finishes before the answer arrives, so the ad is destroyed as it lands and
        // the holder stays invisible.
        home.finish();
        answer();
        assertTrue(((NativeAd) AdFill.served.get(0)).isDestroyed());
        assertEquals(View.INVISIBLE, holder.getVisibility());
    }
}
