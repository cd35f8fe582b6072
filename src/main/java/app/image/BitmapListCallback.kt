/*
 * Runs the callback with the bitmap list it was built with.
 */
package app.image

import android.graphics.Bitmap

class BitmapListCallback(private val action: (List<Bitmap>?) -> Unit, private val bitmaps: List<Bitmap>) : Runnable {
    override fun run() {
        action(bitmaps)
    }
}
