package com.belralin.photocolloage.activities

import android.graphics.Bitmap
import androidx.appcompat.app.AppCompatActivity

/** Skeleton: part 10 makes this screen work; here only the members Home's files use. */
class SplashActivity : AppCompatActivity() {
    companion object {
        @JvmField
        var sourceBitmap: Bitmap? = null
    }
}
