package com.belralin.photocolloage.templates

import android.os.Parcel
import gallery.TextDrawable

open class TextEntity protected constructor() : com.belralin.photocolloage.templates.ImageEntity(null, null) {
    var previousScale: Float = 0f
    var textSize: Float = 0f

    final override fun isEditable(): Boolean {
        return true
    }

    /**
     * The first call, while previousScale is still 0, only records the baseline scale and returns
     * a zero offset. Later calls resize the drawable's text and record the new scale.
     */
    final override fun updateScale(scale: Float, pivot: Float): FloatArray {
        val textDrawable: TextDrawable = drawable as TextDrawable
        if (previousScale > 0f) {
            // Size changes by 50 per unit of relative scale change: going from 1.0 to 1.2 adds 10.
            // The result is clamped below at 12.
            textSize += 50 * (scale / previousScale - 1)
            if (!(12f < textSize)) {
                textSize = 12f
            }
            textDrawable.paint.textSize = textSize
        }
        previousScale = scale
        return floatArrayOf(0f, 0f)
    }

    final override fun writeToParcel(dest: Parcel, flags: Int) {
        // Fields follow the superclass data, and a reader must consume them in this same order.
        super.writeToParcel(dest, flags)
        dest.writeString(null)
        dest.writeInt(0)
        dest.writeFloat(textSize)
        dest.writeString(null)
    }

    final override fun describeContents(): Int {
        return 0
    }
}
