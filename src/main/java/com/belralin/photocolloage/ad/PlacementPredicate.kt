package com.belralin.photocolloage.ad

import java.util.function.Predicate

/**
 * Predicate over [InterstitialHolder]s that delegates to a [PlacementMatcher].
 */
class PlacementPredicate(
    val matcher: PlacementMatcher
) : Predicate<InterstitialHolder> {
    /**
     * Adapts the matcher to java.util.function.Predicate so it can be passed to removeIf.
     */
    override fun test(holder: InterstitialHolder): Boolean {
        return matcher(holder)
    }
}
