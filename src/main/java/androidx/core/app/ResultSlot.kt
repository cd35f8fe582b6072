package androidx.core.app

import android.graphics.Bitmap

/** The shared result slot: a screen opened for a result puts its picture here, then answers RESULT_OK. */
object ResultSlot {
    @JvmField
    var bitmap: Bitmap? = null
}
