package com.belralin.photocolloage.activities

import android.view.View
import android.graphics.Bitmap

/** Skeleton of part 09's portrait screen: only what the editor's FeatureLoadTask uses, so that it compiles. */
class PortraitActivity : BaseActivity() {
    companion object {
        @JvmField
        var sourceBitmap: Bitmap? = null

        // Integrator: read by androidx.room.private__2 kind 4.
        @JvmField
        var placeholderBitmap: Bitmap? = null
    }

    // Integrator: read by androidx.room.private__2 kind 4 (its own part makes it work).
    @JvmField
    var contentView: View? = null
}
