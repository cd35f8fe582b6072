package androidx.core.app

import android.graphics.Bitmap

/** The shared result slot: a screen opened for a result puts its picture here, then answers RESULT_OK. */
object return__2 {
    @JvmField
    var do__5: Bitmap? = null
}
