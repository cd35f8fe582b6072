package app.util

import android.content.Context
import android.graphics.Bitmap

/** Sizes for the eraser's bitmaps. */
object BitmapLoader {
    /** [dp] in this screen's pixels, truncated: 42 dp at density 3 gives 126. */
    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density).toInt()

    /**
     * [bitmap] scaled up or down to fit inside [maxWidth] x [maxHeight], keeping its aspect ratio:
     * 2000x1000 in 1000x1000 gives 1000x500. A null bitmap gives null.
     */
    @JvmStatic
    fun fitBitmap(bitmap: Bitmap?, maxWidth: Int, maxHeight: Int): Bitmap? {
        if (bitmap == null) return null
        val scale = minOf(maxWidth.toFloat() / bitmap.width, maxHeight.toFloat() / bitmap.height)
        val width = Math.max(1, (bitmap.width * scale).toInt())
        val height = Math.max(1, (bitmap.height * scale).toInt())
        return Bitmap.createScaledBitmap(bitmap, width, height, true)
    }
}
