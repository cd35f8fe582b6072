package com.belralin.photocolloage.activities

import android.graphics.Bitmap
import androidx.appcompat.app.AppCompatActivity

/** Skeleton: part 10 makes this screen work; here only the members Home's files use. */
class BorderActivity : AppCompatActivity() {
    companion object {
        @JvmField
        var bitmap: Bitmap? = null
    }
}
