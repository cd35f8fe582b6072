package com.belralin.photocolloage.ad

import android.app.Activity
import android.content.Context
import android.os.SystemClock
import com.appsflyer.internal.ContextTask

/**
 * Global interstitial ad coordinator.
 *
 * Keeps the interstitials that are loading and the ones that are ready to show,
 * and limits how often an interstitial is shown.
 */
object InterstitialManager {

    /**
     * Elapsed-realtime millis of the last successful show. It stays 0 until the first one.
     */
    @JvmField
    var lastShownTime: Long = 0L
    @JvmField
    val readySlots: ArrayList<InterstitialHolder> = ArrayList()
    @JvmField
    val loadingSlots: ArrayList<InterstitialHolder> = ArrayList()

    /**
     * Synchronized on this object, the same lock AdSlotListener takes when it edits both lists.
     */
    @Synchronized
    fun isLoading(placementId: String): Boolean {
        for (slot in loadingSlots) {
            if (slot.placementId == placementId) return true
        }
        return false
    }

    /**
     * Starts loading an interstitial for [placementId] unless the placement is blocked,
     * already loading or already has a valid ready ad.
     */
    @JvmStatic
    @Synchronized
    fun loadInterstitial(ctx: Context, placementId: String) {
        if (AdClickTracker.isBlocked(placementId)) return
        // At most one load per placement is in flight at a time.
        if (isLoading(placementId)) return
        val active = synchronized(this) {
            readySlots.firstOrNull { it.placementId == placementId }
        }
        // A valid ready ad is kept. An expired, showing or destroyed one is removed below and
        // replaced.
        if (active != null && active.isValid()) return
        synchronized(this) {
            readySlots.removeIf(PlacementPredicate(PlacementMatcher(placementId)))
        }
        val slot = InterstitialHolder(placementId)
        // The holder is added before the load starts, so a repeat call for the same placement
        // returns early.
        loadingSlots.add(slot)
        ContextTask(2, slot, ctx).run()
    }

    /**
     * Shows the ready interstitial for [placementId] and reports to [resultCallback].
     * Reports `false` when the placement is blocked, an interstitial was shown less than
     * 20 seconds ago, or no valid ad is ready. Does nothing while [activity] is finishing
     * or destroyed.
     */
    @JvmStatic
    @Synchronized
    fun showInterstitial(activity: Activity, placementId: String, resultCallback: (Boolean) -> Unit) {
        if (activity.isFinishing || activity.isDestroyed) return
        if (AdClickTracker.isBlocked(placementId)) { resultCallback(false); return }
        val now = SystemClock.elapsedRealtime()
        // Example: after a show at 100000 ms, a call at 115000 ms reports false, and calls from
        // 120000 ms on proceed.
        if (now - lastShownTime < 20_000L) { resultCallback(false); return }
        val slot = readySlots.firstOrNull { it.placementId == placementId } ?: run { resultCallback(false); return }
        // Take the holder out of the ready list before showing it
        // The holder leaves the ready list even if it proves invalid, so a stale ad is never
        // offered twice.
        synchronized(this) {
            readySlots.removeIf(PlacementPredicate(PlacementMatcher(slot.placementId)))
        }
        if (slot.isValid()) {
            slot.show(activity, ShowResultAction(resultCallback))
        } else {
            resultCallback(false)
        }
    }

    /**
     * Drops the loads still pending for [placementId]: their holders are marked destroyed, so a
     * late answer is ignored. A ready ad stays.
     */
    @JvmStatic
    @Synchronized
    fun abandon(placementId: String) {
        for (slot in loadingSlots) {
            if (slot.placementId == placementId) slot.destroyed = true
        }
        loadingSlots.removeIf(PlacementPredicate(PlacementMatcher(placementId)))
    }
}
