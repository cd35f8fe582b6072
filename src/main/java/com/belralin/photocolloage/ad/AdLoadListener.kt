package com.belralin.photocolloage.ad

import android.view.View
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

/**
 * The ad listener of one native load: a failure hides the slot, a click blocks its placement.
 */
class AdLoadListener(val state: NativeAdSlot.LoadState) : AdListener() {

    override fun onAdFailedToLoad(error: LoadAdError) {
        // A destroyed slot is hidden already. state stays set, so the slot does not load again.
        if (state.destroyed) return
        state.slot.lottie.visibility = View.GONE
        state.slot.container.visibility = View.GONE
    }

    override fun onAdClicked() {
        AdClickTracker.recordClick(state.loadedAt, state.slot.placement)
    }
}
