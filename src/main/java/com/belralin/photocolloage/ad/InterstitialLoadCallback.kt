package com.belralin.photocolloage.ad

import android.os.SystemClock
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.belralin.photocolloage.mhelper.AdStamps

/**
 * Load callback for an [InterstitialHolder].
 *
 * Manages:
 *  - Setting the loaded ad and its load time on the holder
 *  - Invoking the listener (success/failure)
 *  - Stamping the loaded ad with its placement ID
 *
 * Results that arrive after the holder was destroyed are ignored.
 */
class InterstitialLoadCallback(
    val holder: InterstitialHolder,
    listener: AdSlotListener?
) : InterstitialAdLoadCallback() {

    val loadCallback: InterstitialHolder.Listener? = listener

    override fun onAdFailedToLoad(error: LoadAdError) {
        // A late result for a destroyed holder is dropped, so the holder gets no ad and the
        // listener is not called.
        if (holder.destroyed) return
        holder.ad = null
        loadCallback?.let { it.onFailed(holder) }
    }

    override fun onAdLoaded(ad: InterstitialAd) {
        if (holder.destroyed) return
        // The ad is stamped with its placement before it is stored on the holder.
        AdStamps.writeStamp(holder.placementId, ad)
        holder.ad = ad

        // Record when the ad was loaded
        // Elapsed realtime is used because it is unaffected by wall-clock changes, which keeps the
        // expiry check in isValid stable.
        holder.loadedAt = SystemClock.elapsedRealtime()
        // loadedAt is set before onReady, so the holder already passes isValid when it reaches the
        // ready list.
        loadCallback?.let { it.onReady(holder) }
    }
}
