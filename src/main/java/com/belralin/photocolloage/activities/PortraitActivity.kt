package com.belralin.photocolloage.activities

import android.graphics.Bitmap
import androidx.appcompat.app.AppCompatActivity

/** Skeleton: part 09 makes this screen work; here only the members Home's files use. */
class PortraitActivity : AppCompatActivity() {
    companion object {
        @JvmField
        var sourceBitmap: Bitmap? = null
    }
}
