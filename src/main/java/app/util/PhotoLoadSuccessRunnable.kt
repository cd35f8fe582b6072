/*
 * Delivers a decoded bitmap with its requested width and height to onPhotoLoaded. BitmapLoadTask
 * posts it on the UI thread, so the response runs there.
 */
package app.util

import android.graphics.Bitmap

class PhotoLoadSuccessRunnable(
    private val photoLoadResponse: PhotoLoader.PhotoLoadResponse,
    private val bitmap: Bitmap,
    private val width: Int,
    private val height: Int
) : Runnable {
    override fun run() {
        photoLoadResponse.onPhotoLoaded(bitmap, width, height)
    }
}
