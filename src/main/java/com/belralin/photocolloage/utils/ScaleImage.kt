package com.belralin.photocolloage.utils

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

/**
 * Skeleton with only the members part 13's hold-to-compare listener uses; its own part makes the
 * view work.
 */
open class ScaleImage @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ImageView(context, attrs) {

    interface PointerListener {
        fun onPointerEvent(x: Float, y: Float, eventType: Int)
    }

    var pointerListener: PointerListener? = null

    fun setOnTouchInterface(listener: PointerListener?) {
        pointerListener = listener
    }
}
