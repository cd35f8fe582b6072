package com.belralin.photocolloage.ad

/**
 * Checks whether an [InterstitialHolder]'s placementId matches a fixed ad unit id.
 * Returns `true` if the holder's placementId equals that id.
 */
class DefaultPlacementMatcher : (InterstitialHolder) -> Boolean {

    val placementId: String = "ca-app-pub-0000000000000000/0000000000"

    /**
     * True only when the holder's placementId equals the fixed id exactly, with case-sensitive
     * string equality.
     */
    override fun invoke(holder: InterstitialHolder): Boolean {
        return holder.placementId == placementId
    }
}
