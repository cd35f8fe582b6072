/*
 * Maps each loaded interstitial or native ad object to a Stamp holding its placement id and its
 * elapsed-realtime load time. Stamping the same ad a second time replaces the first stamp.
 */
package com.belralin.photocolloage.mhelper

import android.os.SystemClock
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd

/** Records which placement each loaded ad came from, and when. */
object AdStamps {
    class Stamp(val placementId: String, val loadedAt: Long)

    @JvmField
    val stamps = HashMap<Any, Stamp>()

    @JvmStatic
    fun writeStamp(placementId: String, ad: InterstitialAd) = stamp(placementId, ad)

    @JvmStatic
    fun writeStamp(placementId: String, ad: NativeAd) = stamp(placementId, ad)

    private fun stamp(placementId: String, ad: Any) {
        stamps[ad] = Stamp(placementId, SystemClock.elapsedRealtime())
    }
}
