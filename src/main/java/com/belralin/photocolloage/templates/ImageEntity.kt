package com.belralin.photocolloage.templates

import android.content.Context
import android.content.res.Resources
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Parcel
import java.io.FileInputStream

/** A picture (from a file Uri) placed over the template; its size is the picture's at its scale. */
open class ImageEntity(val uri: Uri?, resources: Resources?) : MultiTouchEntity() {
    var drawable: Drawable? =
        if (uri != null && resources != null) BitmapDrawable(resources, FileInputStream(uri.path).use { BitmapFactory.decodeStream(it) }) else null

    /** The scale it is placed at; setting it also sets the current scale. */
    var initialScale: Double = 1.0
        set(value) {
            field = value
            scale = value.toFloat()
        }
    var editable = true

    val width: Float get() = (drawable?.intrinsicWidth ?: 0) * scale
    val height: Float get() = (drawable?.intrinsicHeight ?: 0) * scale

    /** Puts its top left corner at ([left], [top]) of the view, at its initial scale. */
    fun placeAt(context: Context, left: Float, top: Float) {
        scale = initialScale.toFloat()
        x = left
        y = top
    }

    open fun isEditable(): Boolean = editable

    /** Sets the scale and returns how far its corner moves so that its centre stays. */
    open fun updateScale(scale: Float, pivot: Float): FloatArray {
        val oldWidth = width
        val oldHeight = height
        this.scale = scale
        val shift = floatArrayOf((oldWidth - width) / 2, (oldHeight - height) / 2)
        x += shift[0]
        y += shift[1]
        return shift
    }

    override fun draw(canvas: Canvas) {
        val picture = drawable ?: return
        picture.setBounds(x.toInt(), y.toInt(), (x + width).toInt(), (y + height).toInt())
        picture.draw(canvas)
    }

    override fun contains(px: Float, py: Float) = px >= x && px <= x + width && py >= y && py <= y + height

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeParcelable(uri, flags)
        dest.writeDouble(initialScale)
        dest.writeInt(if (editable) 1 else 0)
    }

    override fun describeContents(): Int = 0
}
