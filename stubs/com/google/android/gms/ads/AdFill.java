// Stand-in for Google Mobile Ads (not rebuilt here): no ad ever fills unless a test's own call sets fill.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * The stand-in's switch: loads fail with "no fill" unless a test sets {@link #fill}. A filled
 * full-screen ad "shows" by calling its shown and dismissed callbacks at once.
 */
public final class AdFill {
    public static boolean fill = false;
    public static int requests = 0;
    /** Every ad the stand-in served, in order. */
    public static final List<Object> served = new ArrayList<>();
    /** Runs while a full-screen ad shows: after its shown callback, before its dismissed one. */
    public static Runnable whileShowing = null;

    private AdFill() {}

    /** Puts the stand-in back as it starts: no fill, nothing requested or served. */
    public static void reset() {
        fill = false;
        requests = 0;
        served.clear();
        whileShowing = null;
    }

    /** Answers a load on the main looper, as the service would. */
    public static void answer(Runnable filled, Runnable failed) {
        requests++;
        final boolean filling = fill;
        new Handler(Looper.getMainLooper()).post(filling ? filled : failed);
    }

    /** Keeps a filled ad in {@link #served} and hands it back. */
    public static <T> T serve(T ad) {
        served.add(ad);
        return ad;
    }

    public static LoadAdError noFill() {
        return new LoadAdError(3, "No fill.", "com.google.android.gms.ads");
    }
}
