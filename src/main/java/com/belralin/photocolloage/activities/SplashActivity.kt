package com.belralin.photocolloage.activities

import android.graphics.Bitmap

/** Skeleton of part 10's splash screen: only what the editor's effect strip uses, so that it compiles. */
class SplashActivity : BaseActivity() {
    companion object {
        @JvmField
        var sourceBitmap: Bitmap? = null
    }
}
