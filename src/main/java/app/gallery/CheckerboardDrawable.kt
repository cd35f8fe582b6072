/*
 * Draws a light and dark checkerboard by painting it once into a bitmap whenever the bounds
 * change, then stretching that bitmap over the bounds on each draw. The cell size comes from the
 * constructor, the top-left cell is light, and cells alternate by the parity of row plus column.
 * draw needs a cached bitmap, so it relies on onBoundsChange having run first with non-zero width
 * and height.
 */
package app.gallery

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import kotlin.math.ceil

class CheckerboardDrawable(size: Int) : Drawable() {

    var rowCount = 0
    var columnCount = 0
    var cellSize = 10
    val bitmapPaint = Paint()
    val lightPaint = Paint()
    val darkPaint = Paint()
    var cachedBitmap: Bitmap? = null

    init {
        cellSize = size
        lightPaint.color = Color.WHITE
        darkPaint.color = -0x343435
    }

    override fun draw(canvas: Canvas) {
        canvas.drawBitmap(cachedBitmap!!, null, bounds, bitmapPaint)
    }

    public override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        // Example with cellSize 10 and a width of 105: columnCount is 10, and the inclusive
        // 0..columnCount loop below draws 11 columns. The last one spans 100 to 110, so the
        // leftover 5 pixels are covered and the excess is clipped by the bitmap.
        rowCount = bounds.height() / cellSize
        columnCount = bounds.width() / cellSize
        rowCount = ceil(rowCount.toDouble()).toInt()
        columnCount = ceil(columnCount.toDouble()).toInt()
        // With a zero width or height no bitmap is made, and any earlier bitmap stays in place.
        if (getBounds().width() > 0 && getBounds().height() > 0) {
            cachedBitmap = Bitmap.createBitmap(
                getBounds().width(),
                getBounds().height(),
                Bitmap.Config.ARGB_8888
            )
            val cacheCanvas = Canvas(cachedBitmap!!)
            val rect = Rect()
            for (i in 0..rowCount) {
                for (j in 0..columnCount) {
                    rect.top = i * cellSize
                    rect.left = j * cellSize
                    rect.bottom = rect.top + cellSize
                    rect.right = rect.left + cellSize
                    cacheCanvas.drawRect(rect, if ((i + j) % 2 == 0) lightPaint else darkPaint)
                }
            }
        }
    }

    /**
     * Alpha and color filters are ignored, and getOpacity reports UNKNOWN.
     */
    override fun setAlpha(alpha: Int) {}
    override fun setColorFilter(colorFilter: ColorFilter?) {}

    override fun getOpacity(): Int {
        return PixelFormat.UNKNOWN
    }

}
