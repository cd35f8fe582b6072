package com.belralin.photocolloage

import android.app.Application
import android.content.Context
import app.util.AppUtils
import app.util.IpLookupTask
import com.belralin.photocolloage.utils.AppPrefs
import com.blankj.utilcode.util.Utils
import com.google.firebase.analytics.FirebaseAnalytics

class MyApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        appContext = this
        AppPrefs.init(this)
        // utilcodex starts itself through a provider of its manifest, which this build does not merge.
        Utils.init(this)
        AppUtils.sFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
        // The lookup blocks on the network, so it runs on the shared pool.
        AppUtils.executor.execute(IpLookupTask())
    }

    companion object {
        @JvmStatic
        var appContext: Context? = null
    }
}
