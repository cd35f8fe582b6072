package com.belralin.photocolloage.utils

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * Skeleton of part 09's colour seek bar (the Double screen's tint): only the listener type
 * ActivityCallbackHub implements, so that the hub compiles; its own part makes a drag report colours.
 */
class ColorSeekBar(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    interface OnColorChangeListener {
        fun onColorChange(color: Int)
    }
}
