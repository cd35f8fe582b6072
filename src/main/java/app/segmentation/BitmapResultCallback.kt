package app.segmentation

import android.graphics.Bitmap

/** Gets the cut-out a SegmentationTask made, or null when there is none. */
interface BitmapResultCallback {
    fun onResult(bitmap: Bitmap?)
}
