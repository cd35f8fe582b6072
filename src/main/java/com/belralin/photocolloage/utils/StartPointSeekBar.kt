/*
 * Maps the finger's x onto a whole value from -50 to 50 and draws a thumb there on a line. Every
 * touch event recomputes progress first, then signals start on down, the value on move and finish
 * on up or cancel, and then redraws.
 */
package com.belralin.photocolloage.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/** A bar whose value runs from -50 to 50 with 0 in the middle; a drag reports the value under the finger. */
class StartPointSeekBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    interface DragCallback {
        fun onDragProgress(dragAmount: Long)
        fun onDragStarted()
        fun onDragFinished()
    }

    private var callback: DragCallback? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE; strokeWidth = 4f }
    var progress = 0L
        private set

    fun setOnSeekBarChangeListener(listener: DragCallback?) {
        callback = listener
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (width == 0) return false
        // At width 200, x = 150 gives 25; x = 1 gives -49.5, truncated to -49; an x outside the
        // view is clamped to the ends.
        progress = (event.x.coerceIn(0f, width.toFloat()) / width * 100 - 50).toLong()
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> callback?.onDragStarted()
            MotionEvent.ACTION_MOVE -> callback?.onDragProgress(progress)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> callback?.onDragFinished()
        }
        invalidate()
        return true
    }

    override fun onDraw(canvas: Canvas) {
        val y = height / 2f
        canvas.drawLine(0f, y, width.toFloat(), y, paint)
        // Inverse of the touch mapping: progress 25 at width 200 puts the thumb's centre at 150.
        canvas.drawCircle((progress + 50) * width / 100f, y, height / 3f, paint)
    }
}
