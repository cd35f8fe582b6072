/*
 * Draws a white line down the view's horizontal centre and a circle at half height with radius
 * width/3, so a 60 px wide view gets a 20 px radius thumb.
 */
package com.belralin.photocolloage.camera

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/** A vertical track with its thumb at the middle. */
class VerticalSlider(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE; strokeWidth = 4f }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val x = width / 2f
        canvas.drawLine(x, 0f, x, height.toFloat(), paint)
        canvas.drawCircle(x, height / 2f, width / 3f, paint)
    }
}
