package com.belralin.photocolloage.ad

import android.os.SystemClock

/**
 * Result action for a shown interstitial. When invoked with `true`, it records
 * the show time, then calls the wrapped action with `true`.
 */
class ShowResultAction(
    private val action: (Boolean) -> Unit
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        // Only a successful show updates lastShownTime, which starts the 20-second gap checked in
        // showInterstitial.
        if (success) InterstitialManager.lastShownTime = SystemClock.elapsedRealtime()
        action(true)
    }
}
