package com.belralin.photocolloage.ad

import android.os.SystemClock

/**
 * Result action for a shown interstitial. When invoked with `true`, it records
 * the show time; either way it hands the result on to the wrapped action.
 */
class ShowResultAction(
    private val action: (Boolean) -> Unit
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        // Only a successful show updates lastShownTime, which starts the 20-second gap checked in
        // showInterstitial.
        if (success) InterstitialManager.lastShownTime = SystemClock.elapsedRealtime()
        action(success)
    }
}
