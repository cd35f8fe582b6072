package com.belralin.photocolloage.activities

import android.os.Bundle
import com.belralin.photocolloage.R

class HomeActivity : BaseActivity() {

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_home)
    }

    companion object {
        // Skeleton for part 03: the decode limit its photo loaders read.
        @JvmField var maxWidth = 1024f
        @JvmField var maxHeight = 1024f
        @JvmField var targetWidth = 1024f
        @JvmField var targetHeight = 1024f
    }
}
