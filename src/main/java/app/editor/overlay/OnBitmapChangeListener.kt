package app.editor.overlay

import android.graphics.Bitmap

/** Hears a new bitmap (ActivityCallbackHub keeps it in its one-element array). */
interface OnBitmapChangeListener {
    fun onBitmapChanged(bitmap: Bitmap?)
}
