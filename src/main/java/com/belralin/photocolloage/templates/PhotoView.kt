/*
 * Composes a template and its photos into one bitmap in setTemplate. onDraw then scales that
 * bitmap to fit the view and paints the entities on top in view coordinates. Touches are read only
 * on ACTION_UP, when the topmost entity under the finger is reported.
 */
package com.belralin.photocolloage.templates

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import app.gallery.OnEntityListener
import app.gallery.StorageUtils

/**
 * A template filled with photos, fitted into the view, with the entities (stickers) drawn over it;
 * a tap reports the entity under it to [listener], or a reset when there is none.
 */
class PhotoView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    var entities: MutableList<ImageEntity>? = ArrayList()
    var listener: OnEntityListener? = null
    private var picture: Bitmap? = null
    private val paint = Paint(Paint.FILTER_BITMAP_FLAG)

    fun addEntity(entity: ImageEntity) {
        entities?.add(entity)
        invalidate()
    }

    private fun asset(url: String): Bitmap =
        context.assets.open(url.substring("assets://".length)).use { BitmapFactory.decodeStream(it) }

    /**
     * Puts photo n, centre-cropped, inside slot n's mask at the slot's left (x) and top
     * (y) in template pixels, and the template's frame over them.
     */
    fun setTemplate(template: TemplateItem, photos: List<Bitmap?>) {
        val frame = asset(template.foregroundUrl!!)
        val result = Bitmap.createBitmap(frame.width, frame.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        // DST_IN keeps the photo only where the mask is opaque, scaled by the mask's alpha, so the
        // photo takes the slot's shape.
        val maskPaint = Paint().apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN) }
        for ((n, layer) in template.layers.withIndex()) {
            // A slot with no photo, whether null or past the end of the list, stays transparent
            // under the frame.
            val photo = photos.getOrNull(n) ?: continue
            val mask = asset(layer.path!!)
            val slot = Bitmap.createBitmap(mask.width, mask.height, Bitmap.Config.ARGB_8888)
            val slotCanvas = Canvas(slot)
            slotCanvas.drawBitmap(photo, StorageUtils.createCenterCropMatrix(mask.width.toFloat(), mask.height.toFloat(), photo.width, photo.height), paint)
            slotCanvas.drawBitmap(mask, 0f, 0f, maskPaint)
            canvas.drawBitmap(slot, layer.x, layer.y, null)
        }
        // The frame is drawn last so it covers the slot edges.
        canvas.drawBitmap(frame, 0f, 0f, null)
        picture = result
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        picture?.let {
            // For a 1080x1920 view and a 2000x2000 picture, fit is min(0.54, 0.96) = 0.54, giving
            // 1080x1080 drawn at left 0, top 420.
            val fit = Math.min(width.toFloat() / it.width, height.toFloat() / it.height)
            val left = (width - it.width * fit) / 2
            val top = (height - it.height * fit) / 2
            canvas.drawBitmap(it, null, RectF(left, top, left + it.width * fit, top + it.height * fit), paint)
        }
        entities?.forEach { it.draw(canvas) }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            // lastOrNull picks the entity drawn last, so the one on top wins where entities
            // overlap.
            val hit = entities?.lastOrNull { it.contains(event.x, event.y) }
            if (hit != null) listener?.onEntitySelected(this, hit) else listener?.onReset()
            performClick()
        }
        // Returning true for every event keeps the gesture coming to this view, so ACTION_UP
        // arrives.
        return true
    }

    override fun performClick(): Boolean = super.performClick()
}
