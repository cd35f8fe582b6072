package com.belralin.photocolloage.mhelper

import android.os.SystemClock
import com.google.android.gms.ads.interstitial.InterstitialAd

/** Records which placement each loaded ad came from, and when. */
object MHelper {
    class Stamp(val placementId: String, val loadedAt: Long)

    @JvmField
    val stamps = HashMap<Any, Stamp>()

    @JvmStatic
    fun doWriteStamp(placementId: String, ad: InterstitialAd) {
        stamps[ad] = Stamp(placementId, SystemClock.elapsedRealtime())
    }
}
