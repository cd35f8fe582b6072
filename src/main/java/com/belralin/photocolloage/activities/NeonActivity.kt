package com.belralin.photocolloage.activities

import android.graphics.Bitmap

/** Skeleton of part 09's wings/neon screen: only what the editor's FeatureLoadTask uses, so that it compiles. */
class NeonActivity : BaseActivity() {
    companion object {
        @JvmField
        var previewBitmap: Bitmap? = null
    }
}
