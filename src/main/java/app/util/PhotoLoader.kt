package app.util

import android.graphics.Bitmap

object PhotoLoader {
    /**
     * Told on the UI thread how loading a photo of the requested size ended.
     */
    interface PhotoLoadResponse {
        /** bitmap is null when the file did not decode. */
        fun onPhotoLoaded(bitmap: Bitmap?, width: Int, height: Int)

        fun onPhotoNotFound(width: Int, height: Int)
    }
}
