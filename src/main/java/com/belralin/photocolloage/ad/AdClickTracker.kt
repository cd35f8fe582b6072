package com.belralin.photocolloage.ad

/** A placement is blocked once one of its ads was clicked. */
object AdClickTracker {
    private val clicked = HashMap<String, Long>()

    @JvmStatic
    @Synchronized
    fun isBlocked(placementId: String): Boolean = clicked.containsKey(placementId)

    @JvmStatic
    @Synchronized
    fun recordClick(trackingId: Long, placementId: String) {
        clicked[placementId] = trackingId
    }
}
