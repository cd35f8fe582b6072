package androidx.core.app

import android.graphics.Bitmap

/** Hands the editor's picture to the mirror screen. */
object BitmapHolder {
    @JvmField
    var bitmap: Bitmap? = null
}
