package com.belralin.photocolloage.activities

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.RectF
import android.os.AsyncTask
import android.view.View
import android.widget.ImageView
import androidx.core.app.ResultSlot
import app.gallery.StorageUtils
import app.util.ToastUtils
import com.belralin.photocolloage.R
import java.io.File

/** What the cut-out effect screens (drip, neon, portrait, double) share: their item lists, layers and save. */
object CutOutScreens {
    /** The base names of the files in filesDir/folder, in name order. */
    @JvmStatic
    fun names(activity: Activity, folder: String): ArrayList<String> {
        val files = File(activity.filesDir, folder).list() ?: emptyArray()
        return files.filter { it.endsWith(".webp") }.map { it.removeSuffix(".webp") }.sorted().toCollection(ArrayList())
    }

    /**
     * The cut-out on a canvas of its own size, over `layer` stretched to that size (tinted with `tint`
     * when given: the layer's shape in that colour) or over the `fill` colour.
     */
    @JvmStatic
    fun compose(cutOut: Bitmap, layer: Bitmap? = null, tint: Int? = null, fill: Int? = null): Bitmap {
        val out = Bitmap.createBitmap(cutOut.width, cutOut.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(out)
        if (fill != null) canvas.drawColor(fill)
        if (layer != null) {
            val paint = Paint(Paint.FILTER_BITMAP_FLAG)
            if (tint != null) paint.colorFilter = PorterDuffColorFilter(tint, PorterDuff.Mode.SRC_IN)
            canvas.drawBitmap(layer, null, Rect(0, 0, out.width, out.height), paint)
        }
        canvas.drawBitmap(cutOut, 0f, 0f, null)
        return out
    }

    /**
     * The frame as it shows the picture in `image`, at the picture's own size: every layer of the
     * frame (a dragged background, a tinted copy) and a mirrored frame are kept.
     */
    @JvmStatic
    fun shown(frame: View, image: ImageView): Bitmap? {
        val picture = (image.drawable ?: return null)
        val w = picture.intrinsicWidth
        val h = picture.intrinsicHeight
        val rect = RectF(0f, 0f, w.toFloat(), h.toFloat())
        image.imageMatrix.mapRect(rect)
        rect.offset((image.left + image.paddingLeft).toFloat(), (image.top + image.paddingTop).toFloat())
        if (w <= 0 || h <= 0 || rect.isEmpty) return null
        val out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(out)
        if (frame.scaleX < 0) canvas.scale(-1f, 1f, w / 2f, h / 2f)
        canvas.scale(w / rect.width(), h / rect.height())
        canvas.translate(-rect.left, -rect.top)
        frame.draw(canvas)
        return out
    }

    /**
     * Ends an effect screen with its picture: opened from the editor, the picture goes into the shared
     * result slot and the screen answers RESULT_OK with "MESSAGE"="done"; otherwise it is saved as a
     * PNG and the share screen opens with its "path".
     */
    open class SaveTask(private val activity: Activity, private val prefix: String, private val picture: () -> Bitmap?) :
        AsyncTask<Void?, Void?, String?>() {
        private var bitmap: Bitmap? = null
        private val toEditor = activity.intent.getStringExtra("openFrom") == "openFromEditor"

        override fun onPreExecute() {
            bitmap = picture()
        }

        override fun doInBackground(vararg params: Void?): String? {
            val shown = bitmap ?: return null
            if (toEditor) {
                ResultSlot.bitmap = shown
                return ""
            }
            return try {
                StorageUtils.savePicture(shown, prefix + "_" + System.currentTimeMillis() + ".png").path
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        override fun onPostExecute(path: String?) {
            if (path == null) {
                ToastUtils.showMessageOnUiThread(activity, activity.getString(R.string.error_message))
            } else if (toEditor) {
                activity.setResult(Activity.RESULT_OK, Intent(activity, PhotoEditorActivity::class.java).putExtra("MESSAGE", "done"))
                activity.finish()
            } else {
                activity.startActivity(Intent(activity, ShareActivity::class.java).putExtra("path", path))
            }
        }
    }
}
