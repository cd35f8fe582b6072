package com.belralin.photocolloage.activities

import android.graphics.Bitmap

/** Skeleton of part 09's drip screen: only what the editor's FeatureLoadTask uses, so that it compiles. */
class DripActivity : BaseActivity() {
    companion object {
        @JvmField
        var sourceBitmap: Bitmap? = null
    }
}
