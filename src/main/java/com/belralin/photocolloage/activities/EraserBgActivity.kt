package com.belralin.photocolloage.activities

import android.graphics.Bitmap
import androidx.appcompat.app.AppCompatActivity

/** Skeleton: part 08 makes this screen work; here only the members TaskRunnable uses. */
class EraserBgActivity : AppCompatActivity() {
    var loadFailed = false
    var workingBitmap: Bitmap? = null
    var maxWidth = 0
    var maxHeight = 0

    companion object {
        @JvmField
        var sourceBitmap: Bitmap? = null
        @JvmField
        var bitmapWidth = 0
        @JvmField
        var bitmapHeight = 0
    }
}
