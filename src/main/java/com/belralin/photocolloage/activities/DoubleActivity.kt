package com.belralin.photocolloage.activities

import android.widget.ImageView
import android.graphics.Bitmap

/**
 * Skeleton of part 09's double-exposure screen: only what the editor's FeatureLoadTask and
 * BackgroundTask use, so that they compile.
 */
class DoubleActivity : BaseActivity() {
    var needsRefresh = false
    var pendingBitmap: Bitmap? = null

    fun refresh() {}

    // Integrator: the view ActivityCallbackHub.onColorChange tints (its own part sets it).
    var previewView: ImageView? = null
}
