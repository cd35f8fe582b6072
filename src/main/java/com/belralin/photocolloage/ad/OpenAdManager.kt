package com.belralin.photocolloage.ad

import android.app.Activity

/** The app-open ad: nothing is loaded yet, so showAd moves on at once. */
object OpenAdManager {
    @JvmField
    var isLoadingAd = false
    @JvmField
    var isAdShowing = false
    @JvmField
    var clickCount = 0

    fun showAd(activity: Activity, next: Runnable) {
        next.run()
    }

    fun onFullScreenAdClicked() {
        clickCount++
    }
}
