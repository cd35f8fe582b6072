package com.belralin.photocolloage.activities

import android.graphics.Bitmap

/**
 * Skeleton of part 08's remove-background screen: only what the editor's FeatureLoadTask and
 * MixedClickListener use, so that they compile.
 */
class RemoveBgActivity : BaseActivity() {
    companion object {
        @JvmField
        var sourceBitmap: Bitmap? = null

        @JvmField
        var cachedBitmap: Bitmap? = null
    }
}
