package com.belralin.photocolloage.ad

import android.app.Activity
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import app.callbacks.ActivityCallbackHub
import app.callbacks.BackgroundTask
import com.airbnb.lottie.LottieAnimationView
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAdOptions

/**
 * Imperative wrapper for AdMob native ad lifecycle within a container
 * that hosts both a loading Lottie and the bound ad view.
 */
class NativeAdSlot(
    val activity: Activity,
    val placement: String,
    val container: ViewGroup
) {
    lateinit var holder: NativeAdHolder
    lateinit var lottie: View
    var state: LoadState? = null
    var lastLoadTime = 0L

    /**
     * Only direct children are searched. If either view is missing, the lateinit access in load or
     * destroy throws.
     */
    init {
        for (j in 0 until container.childCount) {
            val c = container.getChildAt(j)
            if (c is NativeAdHolder) holder = c
            else if (c is LottieAnimationView) lottie = c
        }
    }

    /** Load a fresh native ad. No-op while a load is in flight or an ad is already shown. */
    fun load() {
        // A blocked placement hides the whole container and starts no request.
        if (AdClickTracker.isBlocked(placement)) {
            container.visibility = View.GONE
            return
        }
        // Any visible child or an existing state counts as busy. This class never resets state to
        // null, so a slot loads at most once.
        if (lottie.visibility == View.VISIBLE || holder.visibility == View.VISIBLE || state != null) return
        val loadState = state ?: LoadState().also { state = it }
        container.visibility = View.VISIBLE
        lottie.visibility = View.VISIBLE
        // INVISIBLE rather than GONE keeps the ad view's space in the layout while the Lottie
        // plays.
        holder.visibility = View.INVISIBLE
        loadState.loadedAt = SystemClock.elapsedRealtime()
        val loader = AdLoader.Builder(activity, placement)
            .forNativeAd(ActivityCallbackHub(loadState))
            .withAdListener(AdLoadListener(loadState))
            .withNativeAdOptions(
                NativeAdOptions.Builder()
                    .setVideoOptions(VideoOptions.Builder().setStartMuted(true).build()).build()
            )
            .build()
        BackgroundTask(loader, 3).run()
    }

    /** Release the currently bound native ad and hide the container. */
    fun destroy() {
        container.visibility = View.GONE
        holder.visibility = View.GONE
        holder.currentAd?.destroy()
        holder.currentAd = null
        lottie.visibility = View.GONE
        // state stays non-null, so load() remains a no-op after destroy.
        state?.destroyed = true
    }

    /**
     * Per-load state shared by both load callbacks. It is an inner class, so it is tied to this
     * slot.
     */
    inner class LoadState {
        val slot: NativeAdSlot get() = this@NativeAdSlot
        var loadedAt = 0L
        var destroyed = false
    }
}
