// Stand-in for Google Mobile Ads (not rebuilt here): no ad ever fills unless a test's own call sets fill.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/** The stand-in's switch: loads fail with "no fill" unless a test sets {@link #fill}. */
public final class AdFill {
    public static boolean fill = false;
    public static int requests = 0;

    private AdFill() {}

    /** Answers a load on the main looper, as the service would. */
    public static void answer(Runnable filled, Runnable failed) {
        requests++;
        final boolean filling = fill;
        new Handler(Looper.getMainLooper()).post(filling ? filled : failed);
    }

    public static LoadAdError noFill() {
        return new LoadAdError(3, "No fill.", "com.google.android.gms.ads");
    }
}
