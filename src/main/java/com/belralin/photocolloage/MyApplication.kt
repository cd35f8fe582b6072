package com.belralin.photocolloage

import android.app.Application
import android.content.Context
import com.belralin.photocolloage.utils.KMV
import com.blankj.utilcode.util.Utils

class MyApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        appContext = this
        KMV.init(this)
        // utilcodex starts itself through a provider of its manifest, which this build does not merge.
        Utils.init(this)
    }

    companion object {
        @JvmStatic
        var appContext: Context? = null
    }
}
