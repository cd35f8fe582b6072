package com.belralin.photocolloage.ad

import java.util.function.Predicate

/**
 * Predicate over [InterstitialHolder]s that delegates to a [DefaultPlacementMatcher].
 */
class DefaultPlacementPredicate(
    val filter: DefaultPlacementMatcher
) : Predicate<InterstitialHolder> {
    /**
     * Adapts the filter to java.util.function.Predicate so it can be passed to removeIf.
     */
    override fun test(holder: InterstitialHolder): Boolean {
        return filter(holder)
    }
}
