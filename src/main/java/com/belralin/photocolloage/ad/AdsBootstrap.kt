package com.belralin.photocolloage.ad

import android.app.Application
import com.google.android.gms.ads.MobileAds

object AdsBootstrap {
    private var started = false

    /** Starts the ads SDK once; consent may call this more than once. */
    @JvmStatic
    @Synchronized
    fun initialize(application: Application) {
        if (started) return
        started = true
        MobileAds.initialize(application)
        OpenAdManager.loadAd(application)
    }
}
