// Stand-in for Google Mobile Ads' internal logger (not rebuilt here): writes a debug line to the log.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class zzff {
    private zzff() {}

    public static void zzf(String tag, String message) {
        Log.d(tag, message);
    }
}
