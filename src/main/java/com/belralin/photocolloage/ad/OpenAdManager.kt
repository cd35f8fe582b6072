package com.belralin.photocolloage.ad

import android.app.Activity
import android.content.Context
import androidx.room.TargetTask
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

/**
 * The app-open ad, shown by the splash before the next screen. Its load runs through
 * androidx.room.TargetTask (kinds 5 and up); with no ad loaded, showAd moves on at once.
 */
object OpenAdManager {
    @JvmField
    var isLoadingAd = false
    @JvmField
    var isAdShowing = false
    @JvmField
    var clickCount = 0
    /** Elapsed-realtime millis when the last load was asked for. */
    @JvmField
    var loadTime = 0L
    lateinit var context: Context
    const val adUnitId = "YOUR_APP_OPEN_AD_UNIT_ID"
    private var appOpenAd: AppOpenAd? = null

    /** Answers the load: either way the load is over; a loaded ad is kept for showAd. */
    val loadCallback: AppOpenAd.AppOpenAdLoadCallback = object : AppOpenAd.AppOpenAdLoadCallback() {
        override fun onAdLoaded(ad: AppOpenAd) {
            appOpenAd = ad
            isLoadingAd = false
        }

        override fun onAdFailedToLoad(error: LoadAdError) {
            isLoadingAd = false
        }
    }

    /** Shows the kept ad, then runs [next] once it is gone; with no ad, runs [next] at once. */
    fun showAd(activity: Activity, next: Runnable) {
        val ad = appOpenAd ?: run {
            next.run()
            return
        }
        isAdShowing = true
        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() = finish()

            override fun onAdFailedToShowFullScreenContent(error: AdError) = finish()

            private fun finish() {
                isAdShowing = false
                appOpenAd = null
                next.run()
            }
        }
        ad.show(activity)
    }

    /** Asks for an app-open ad (AdsBootstrap, once the SDK starts). */
    fun loadAd(context: Context) {
        this.context = context
        isLoadingAd = true
        TargetTask(AdRequest.Builder().build(), 5).run()
    }

    fun onFullScreenAdClicked() {
        clickCount++
    }
}
