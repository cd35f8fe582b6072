package com.belralin.photocolloage.ad

/**
 * Checks whether an [InterstitialHolder]'s placementId matches a supplied identifier.
 * Returns `true` if the holder's placementId equals the target identifier.
 */
class PlacementMatcher(
    val placementId: String
) : (InterstitialHolder) -> Boolean {
    /**
     * Exact, case-sensitive match, used through PlacementPredicate to drop the loading entries for
     * one placement.
     */
    override fun invoke(holder: InterstitialHolder): Boolean {
        return holder.placementId == placementId
    }
}
