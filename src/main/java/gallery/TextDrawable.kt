/*
 * Draws its text on one line with its own paint, starting at the left edge of the bounds.
 */
package gallery

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/** Draws one line of text along the bottom of its bounds. */
class TextDrawable(var text: String, textSize: Float) : Drawable() {
    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.textSize = textSize }

    override fun draw(canvas: Canvas) {
        // Lifting the baseline by the descent keeps descenders inside the bounds.
        canvas.drawText(text, bounds.left.toFloat(), bounds.bottom - paint.descent(), paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    /**
     * Text leaves most of its bounds uncovered.
     */
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
