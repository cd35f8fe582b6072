/*
 * Reports a failed decode by passing a null bitmap and the requested size to onPhotoLoaded.
 * BitmapLoadTask posts it on the UI thread.
 */
package app.util

class PhotoLoadNullRunnable(
    private val photoLoadResponse: PhotoLoader.PhotoLoadResponse,
    private val width: Int,
    private val height: Int
) : Runnable {
    override fun run() {
        photoLoadResponse.onPhotoLoaded(null, width, height)
    }
}
