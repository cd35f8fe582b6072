package com.belralin.photocolloage.templates

import android.graphics.Canvas
import android.os.Parcel
import android.os.Parcelable

/** Something placed over the picture: its left and top in the view and its scale. */
abstract class MultiTouchEntity : Parcelable {
    var x = 0f
    var y = 0f
    var scale = 1f

    abstract fun draw(canvas: Canvas)

    abstract fun contains(px: Float, py: Float): Boolean

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeFloat(x)
        dest.writeFloat(y)
        dest.writeFloat(scale)
    }

    override fun describeContents(): Int = 0
}
