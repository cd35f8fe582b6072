/*
 * When the image view's GL surface is ready, this loads the photo at the file path and turns it
 * upright using its EXIF orientation. It then shows the photo and applies the activity's filter
 * configs, and keeps the upright bitmap on the activity as resultBitmap. Any exception along the
 * way is caught and dropped.
 */
package app.callbacks

import android.graphics.Bitmap
import android.media.ExifInterface
import android.net.Uri
import android.provider.MediaStore

import com.belralin.photocolloage.activities.CameraResultActivity

import app.filter.BitmapUtils
import app.util.AppUtils

import java.io.File

import kotlin.math.min

import org.wysaid.view.ImageGLSurfaceView

class BitmapLoadCallback(
    private val path: String,
    private val activity: CameraResultActivity
) : ImageGLSurfaceView.OnSurfaceCreatedCallback {
    override fun surfaceCreated() {
        val bitmaps = arrayOfNulls<Bitmap>(1)
        try {
            val uri = Uri.fromFile(File(path))
            // The bitmap is decoded once through the content resolver. A second stream is opened
            // only to read the orientation tag, which defaults to normal when the tag is absent,
            // and use closes that stream.
            val bitmap = MediaStore.Images.Media.getBitmap(activity.contentResolver, uri)
            val stream = activity.contentResolver.openInputStream(uri)!!
            activity.resultBitmap = AppUtils.rotateBitmap(
                stream.use { ExifInterface(it).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL) },
                bitmap
            )
            activity.preview().glSurface.setImageBitmap(activity.resultBitmap)

            var configString = ""
            // Each config value is followed by a space, in the map's iteration order, so entries
            // "a" and "b" give the single filter string "a b ".
            activity.filterConfigs.entries.forEach { configString += "${it.value} " }
            activity.preview().glSurface.setFilterWithConfig(configString)

            // The original is recycled only when rotateBitmap returned a different object, because
            // a returned original is the bitmap now on display.
            if (activity.resultBitmap != bitmap)
                bitmap.recycle()

            val height = bitmaps[0]!!.height
            val width = bitmaps[0]!!.width
            val isRotate = height > width
            val maxSize = min(height, width)

            val maxLength = 1920
            if (maxLength < maxSize) {
                val scale = maxLength.toFloat() / if (isRotate) width else height
                // scale so that the shorter side becomes maxLength
                bitmaps[0] = BitmapUtils.scale(
                    bitmaps[0]!!,
                    (width * scale).toInt(),
                    (height * scale).toInt()
                )
            }
        } catch (e: Exception) {
        }
    }
}
