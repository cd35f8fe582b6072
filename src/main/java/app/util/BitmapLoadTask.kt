/*
 * Decodes an image from the app's private files directory on whatever thread runs it. It then
 * reports the outcome to a PhotoLoader.PhotoLoadResponse by posting a runnable on the activity's
 * UI thread. A failed decode posts a null result, a good one posts a mutable bitmap, and a missing
 * file posts a not-found result. The given width and height are passed through unchanged in each
 * case.
 */
package app.util

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.InputStream

class BitmapLoadTask(
    private val width: Int,
    private val height: Int,
    private val activity: Activity,
    private val photoLoadResponse: PhotoLoader.PhotoLoadResponse,
    private val fileName: String
) : Runnable {
    override fun run() {
        try {
            val inputStream: InputStream =
                FileInputStream(File(activity.filesDir, fileName))
            val options = BitmapFactory.Options()
            // Asks the decoder for a mutable bitmap. If it still is not mutable, the branch below
            // copies it to ARGB_8888.
            options.inMutable = true
            // use closes the stream even when decoding throws.
            var result = inputStream.use { BitmapFactory.decodeStream(it, null, options) }
            if (result == null) {
                activity.runOnUiThread(
                    PhotoLoadNullRunnable(
                        photoLoadResponse,
                        width,
                        height
                    )
                )
            } else {
                if (!result.isMutable) {
                    val newResult =
                        result.copy(Bitmap.Config.ARGB_8888, true)
                    // The immutable original is recycled once the mutable copy exists, so only the
                    // copy reaches the response.
                    result.recycle()
                    result = newResult
                }
                activity.runOnUiThread(
                    PhotoLoadSuccessRunnable(
                        photoLoadResponse,
                        result,
                        width,
                        height
                    )
                )
            }
        } catch (e: FileNotFoundException) {
            activity.runOnUiThread(
                PhotoLoadNotFoundRunnable(
                    photoLoadResponse,
                    width,
                    height
                )
            )
            e.printStackTrace()
        }
    }

}
