package app.util

/**
 * Posted to the UI thread when the file to decode does not exist. It passes the requested size
 * through.
 */
class PhotoLoadNotFoundRunnable(
    private val photoLoadResponse: PhotoLoader.PhotoLoadResponse,
    private val width: Int,
    private val height: Int
) : Runnable {
    override fun run() {
        photoLoadResponse.onPhotoNotFound(width, height)
    }
}
