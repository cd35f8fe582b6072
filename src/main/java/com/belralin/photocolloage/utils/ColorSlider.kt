/*
 * Draws its colours as equal-width swatches and underlines the one at selectedIndex. onSizeChanged
 * fills rects, which onDraw reads. Touch handling belongs to the ColorSliderTouchListener created
 * in init with this view, and the public JVM fields let that listener and Java callers use this
 * state directly.
 */
package com.belralin.photocolloage.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import app.util.ColorSliderTouchListener

/**
 * A row of colour swatches; touching or dragging along it selects one (ColorSliderTouchListener)
 * and the listener hears the new colour.
 */
class ColorSlider(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    interface OnColorChangeListener {
        fun onColorChanged(color: Int)
    }

    @JvmField
    val colors: IntArray = intArrayOf(
        Color.BLACK, Color.WHITE, Color.RED, Color.parseColor("#FF9800"), Color.YELLOW, Color.GREEN,
        Color.CYAN, Color.BLUE, Color.parseColor("#9C27B0"), Color.MAGENTA, Color.GRAY
    )

    /** The swatches' bounds, laid out side by side over the width. */
    @JvmField
    val rects: Array<Rect?> = arrayOfNulls(colors.size)

    @JvmField
    var circular = false

    /**
     * Index into colors, starting at black; a value outside 0 to 10 underlines nothing.
     */
    @JvmField
    var selectedIndex = 0

    @JvmField
    var listener: OnColorChangeListener? = null

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        setOnTouchListener(ColorSliderTouchListener(this))
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // Integer division makes the swatches abut, with the last ending exactly at w: width 100
        // gives 0..9 for the first and 90..100 for the last.
        for (i in colors.indices) rects[i] = Rect(w * i / colors.size, 0, w * (i + 1) / colors.size, h)
    }

    override fun onDraw(canvas: Canvas) {
        for (i in colors.indices) {
            // Before the first size change every entry is still null, so nothing is drawn.
            val r = rects[i] ?: continue
            paint.color = colors[i]
            canvas.drawRect(r, paint)
            if (i == selectedIndex) {
                paint.color = Color.DKGRAY
                canvas.drawRect(r.left.toFloat(), r.bottom - 4f, r.right.toFloat(), r.bottom.toFloat(), paint)
            }
        }
    }
}
