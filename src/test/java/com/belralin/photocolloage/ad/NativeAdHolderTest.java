package com.belralin.photocolloage.ad;

import android.app.Activity;
import android.os.Looper;

import com.google.android.gms.ads.AdFill;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import app.Screens;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The native ad's view, bound as ActivityCallbackHub binds a loaded ad (NativeAdSlot waits for the hub). */
@RunWith(RobolectricTestRunner.class)
public class NativeAdHolderTest {
    @Test
    public void aBoundAdShowsItsHeadline() {
        AdFill.reset();
        AdFill.fill = true;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NativeAdHolder holder = new NativeAdHolder(activity);
        new AdLoader.Builder(activity, "native-placement").forNativeAd(ad -> {
            holder.setStyles(new AdPlaceholder());
            holder.setNativeAd(ad);
        }).build().loadAd(new AdRequest.Builder().build());
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(AdFill.served.get(0), holder.getCurrentAd());
        assertEquals(Collections.singletonList("Ad: native-placement"), Screens.texts(holder));
    }
}
