package com.belralin.photocolloage.ad

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

/**
 * Full-screen content callback for an [InterstitialHolder].
 *
 * Clears the holder's ad once it is shown, records clicks and reports
 * whether the ad was dismissed or failed to show.
 */
class FullScreenAdCallback(
    val holder: InterstitialHolder,
    val callback: ShowResultAction
) : FullScreenContentCallback() {

    override fun onAdClicked() {
        // Clicks are also counted per tracking id and placement in AdClickTracker.
        OpenAdManager.onFullScreenAdClicked()
        AdClickTracker.recordClick(holder.trackingId, holder.placementId)
    }

    override fun onAdDismissedFullScreenContent() {
        holder.ad = null
        callback(true)
    }

    override fun onAdFailedToShowFullScreenContent(error: AdError) {
        holder.ad = null
        callback(false)
    }

    override fun onAdShowedFullScreenContent() {
        // The ad is cleared as soon as it shows, so the same ad object cannot be shown again.
        // Dismiss and failure clear it again.
        holder.ad = null
    }
}
