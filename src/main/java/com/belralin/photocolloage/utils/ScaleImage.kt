package com.belralin.photocolloage.utils

import android.content.Context
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ImageView
import kotlin.math.hypot

/**
 * An image view that fits its picture in the middle and tells its listener where one finger goes, in the
 * picture's own coordinates, with the codes of MeshWarpEditor's branches: DOWN, a moving finger as UP (the
 * preview), the release as MOVE (the warp); two fingers pinch and pan the picture, reported as MOVE at x = -1.
 */
open class ScaleImage @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ImageView(context, attrs) {

    interface PointerListener {
        fun onPointerEvent(x: Float, y: Float, eventType: Int)
    }

    var pointerListener: PointerListener? = null
    private var pinchDistance = 0f
    private var pinchX = 0f
    private var pinchY = 0f

    init {
        scaleType = ScaleType.MATRIX
    }

    fun setOnTouchInterface(listener: PointerListener?) {
        pointerListener = listener
    }

    /** A picture of another size is fitted anew; one of the same size (an edited copy) keeps the zoom. */
    override fun setImageDrawable(drawable: Drawable?) {
        val old = getDrawable()
        super.setImageDrawable(drawable)
        if (drawable != null && (old == null || old.intrinsicWidth != drawable.intrinsicWidth ||
                    old.intrinsicHeight != drawable.intrinsicHeight)) fit()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        fit()
    }

    private fun fit() {
        val picture = drawable ?: return
        if (width == 0 || height == 0) return
        imageMatrix = Matrix().apply {
            setRectToRect(
                RectF(0f, 0f, picture.intrinsicWidth.toFloat(), picture.intrinsicHeight.toFloat()),
                RectF(0f, 0f, width.toFloat(), height.toFloat()), Matrix.ScaleToFit.CENTER
            )
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val action = event.actionMasked
        if (event.pointerCount >= 2) {
            val distance = hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1))
            val x = (event.getX(0) + event.getX(1)) / 2
            val y = (event.getY(0) + event.getY(1)) / 2
            if (action == MotionEvent.ACTION_MOVE && pinchDistance > 0f) {
                val matrix = Matrix(imageMatrix)
                matrix.postScale(distance / pinchDistance, distance / pinchDistance, x, y)
                matrix.postTranslate(x - pinchX, y - pinchY)
                imageMatrix = matrix
                pointerListener?.onPointerEvent(-1f, -1f, MotionEvent.ACTION_MOVE)
            }
            pinchDistance = distance
            pinchX = x
            pinchY = y
        } else if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            pinchDistance = 0f
            val point = floatArrayOf(event.x, event.y)
            val inverse = Matrix()
            imageMatrix.invert(inverse)
            inverse.mapPoints(point)
            val code = when (action) {
                MotionEvent.ACTION_MOVE -> MotionEvent.ACTION_UP
                MotionEvent.ACTION_UP -> MotionEvent.ACTION_MOVE
                else -> action
            }
            pointerListener?.onPointerEvent(point[0], point[1], code)
        }
        return true
    }
}
