package com.belralin.photocolloage.ad

import android.app.Activity
import android.os.SystemClock
import com.google.android.gms.ads.interstitial.InterstitialAd

/**
 * Holds one interstitial ad for a placement together with its load time
 * and its showing/destroyed state.
 */
class InterstitialHolder(
    val placementId: String
) {
    var loadedAt: Long = 0L
    var ad: InterstitialAd? = null
    var trackingId: Long = 0L
    var showing: Boolean = false
    var destroyed: Boolean = false

    /** Check if the underlying ad is loaded and ready. */
    fun isValid(): Boolean {
        // A showing holder is never valid, so a second show is rejected while one is in progress.
        if (destroyed || showing) return false
        // loadedAt stays 0 until a load succeeds, so an unloaded holder is invalid.
        if (loadedAt <= 0) return false
        val elapsed = SystemClock.elapsedRealtime() - loadedAt
        // Example: a holder loaded at 1000000 ms is valid through 4599999 ms and expired from
        // 4600000 ms.
        return elapsed < EXPIRY_MS
    }

    /** Show this ad with the given activity and result callback. */
    fun show(activity: Activity, nextAction: ShowResultAction) {
        val loadedAd = ad ?: run {
            nextAction(false)
            return
        }
        if (!isValid()) {
            nextAction(false)
            return
        }
        loadedAd.setFullScreenContentCallback(FullScreenAdCallback(this, nextAction))
        // The flag is set before show() so that isValid rejects any further show. Nothing in this
        // class clears it.
        showing = true
        this.ad?.show(activity)
    }

    /** Listener interface for ad loading lifecycle events. */
    interface Listener {
        fun onReady(holder: InterstitialHolder)
        fun onFailed(holder: InterstitialHolder)
    }

    companion object {
        /** 1-hour expiry window for loaded interstitial ads. */
        const val EXPIRY_MS = 3_600_000L
    }
}
