package com.belralin.photocolloage.ad

/**
 * Load listener for interstitial holders.
 *
 * Manages:
 *  - Moving successfully loaded holders from the "loading" to the "ready" list
 *  - Removing the placement ID from the "loading" list on success and failure
 */
class AdSlotListener : InterstitialHolder.Listener {

    override fun onReady(slot: InterstitialHolder) {
        val placementId = slot.placementId

        // Same lock as InterstitialManager's synchronized methods, so the move between lists
        // happens as one step.
        synchronized(InterstitialManager) {
            // Move to ready list
            val loading = InterstitialManager.loadingSlots.firstOrNull { it.placementId == placementId }
            // If the placement is no longer in the loading list, nothing is added to the ready
            // list.
            loading?.let { InterstitialManager.readySlots.add(it) }
            // Clear loading list for this placement ID
            InterstitialManager.loadingSlots.removeIf(PlacementPredicate(PlacementMatcher(placementId)))
        }

    }

    override fun onFailed(slot: InterstitialHolder) {
        val placementId = slot.placementId
        synchronized(InterstitialManager) {
            // On failure the placement is only cleared from loading, so a later loadInterstitial
            // can retry it.
            InterstitialManager.loadingSlots.removeIf(PlacementPredicate(PlacementMatcher(placementId)))
        }
    }
}
