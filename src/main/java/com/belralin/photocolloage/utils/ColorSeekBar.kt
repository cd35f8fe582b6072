/*
 * Paints a gradient through eight evenly spaced stops and reports, on every touch event, the
 * colour blended from those same stops at the finger's x.
 */
package com.belralin.photocolloage.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/** A hue strip (white, rainbow, black); touching or dragging along it reports the colour under the finger. */
class ColorSeekBar(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    interface OnColorChangeListener {
        fun onColorChange(color: Int)
    }

    var listener: OnColorChangeListener? = null
    private val colors = intArrayOf(Color.WHITE, Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.BLACK)
    private val paint = Paint()

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // Null positions space the stops evenly, the same spacing colorAt assumes.
        paint.shader = LinearGradient(0f, 0f, w.toFloat(), 0f, colors, null, Shader.TileMode.CLAMP)
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
    }

    /** The colour at x along the strip, blended between its two neighbouring stops. */
    fun colorAt(x: Float): Int {
        // Eight stops make seven segments: x = width/2 gives f = 3.5, i = 3 (green) and t = 0.5
        // towards cyan, so rgb(0, 255, 127); maxOf avoids dividing by zero before layout.
        val f = (x / maxOf(1, width)).coerceIn(0f, 1f) * (colors.size - 1)
        // At the right edge f = 7; capping i at 6 gives t = 1, pure black, instead of an index
        // past the array.
        val i = minOf(f.toInt(), colors.size - 2)
        val t = f - i
        val a = colors[i]
        val b = colors[i + 1]
        return Color.rgb(
            (Color.red(a) + (Color.red(b) - Color.red(a)) * t).toInt(),
            (Color.green(a) + (Color.green(b) - Color.green(a)) * t).toInt(),
            (Color.blue(a) + (Color.blue(b) - Color.blue(a)) * t).toInt()
        )
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Down, move and up all report a colour; returning true keeps the rest of the gesture
        // coming here.
        listener?.onColorChange(colorAt(event.x))
        return true
    }
}
