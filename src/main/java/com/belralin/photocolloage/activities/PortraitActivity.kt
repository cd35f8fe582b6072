package com.belralin.photocolloage.activities

import android.graphics.Bitmap

/** Skeleton of part 09's portrait screen: only what the editor's FeatureLoadTask uses, so that it compiles. */
class PortraitActivity : BaseActivity() {
    companion object {
        @JvmField
        var sourceBitmap: Bitmap? = null
    }
}
