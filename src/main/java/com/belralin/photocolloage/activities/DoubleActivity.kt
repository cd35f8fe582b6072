package com.belralin.photocolloage.activities

import android.graphics.Bitmap

/**
 * Skeleton of part 09's double-exposure screen: only what the editor's FeatureLoadTask and
 * BackgroundTask use, so that they compile.
 */
class DoubleActivity : BaseActivity() {
    var needsRefresh = false
    var pendingBitmap: Bitmap? = null

    fun refresh() {}
}
