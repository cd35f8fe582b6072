package app.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory

object BitmapLoader {

    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int {
        return AppUtils.dpToPx(context, dp.toInt())
    }

    /** The bitmap scaled, aspect kept, to the largest size that fits maxWidth x maxHeight. */
    @JvmStatic
    fun fitBitmap(bitmap: Bitmap?, maxWidth: Int, maxHeight: Int): Bitmap? {
        // A null bitmap or a bound of zero or less returns the input itself, not a scaled copy.
        if (bitmap == null || maxWidth <= 0 || maxHeight <= 0) return bitmap
        // Taking the smaller ratio makes both sides fit. For example, 400x200 into 100x100 gives
        // scale 0.25, so 100x50. The scale can also exceed 1 and enlarge a small bitmap.
        val scale = Math.min(maxWidth.toFloat() / bitmap.width, maxHeight.toFloat() / bitmap.height)
        // The size is kept at least 1 px, because createScaledBitmap rejects a width or height of
        // zero.
        val width = Math.max(1, Math.round(bitmap.width * scale))
        val height = Math.max(1, Math.round(bitmap.height * scale))
        return Bitmap.createScaledBitmap(bitmap, width, height, true)
    }

    /** Decodes the drawable resId, sampled down near the bounds, then fitted to them. */
    @JvmStatic
    fun loadBitmap(context: Context, resId: Int, maxWidth: Int, maxHeight: Int): Bitmap? {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        // This pass only fills outWidth and outHeight; no pixels are decoded.
        BitmapFactory.decodeResource(context.resources, resId, options)
        options.inSampleSize = 1
        // The sample size doubles while the halved size still covers both bounds. For example,
        // 1000x800 into 200x200 stops at 4 and decodes 250x200, which fitBitmap then scales to
        // 200x160.
        while (options.outWidth / (options.inSampleSize * 2) >= maxWidth &&
            options.outHeight / (options.inSampleSize * 2) >= maxHeight
        ) {
            options.inSampleSize *= 2
        }
        options.inJustDecodeBounds = false
        return fitBitmap(BitmapFactory.decodeResource(context.resources, resId, options), maxWidth, maxHeight)
    }
}
