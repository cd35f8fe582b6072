package app.filter

import android.graphics.Bitmap

object BitmapUtils {
    @JvmStatic
    fun scale(bitmap: Bitmap, width: Int, height: Int): Bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true)

    /** A blurred copy: shrunk by [factor], then filtered back up to full size. */
    @JvmStatic
    fun blur(bitmap: Bitmap, factor: Int): Bitmap =
        scale(scale(bitmap, maxOf(1, bitmap.width / factor), maxOf(1, bitmap.height / factor)), bitmap.width, bitmap.height)
}
