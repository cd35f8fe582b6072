/*
 * Carries out one of two jobs chosen by kind, with argument cast to the type that job needs. The
 * photo job clears and prepares cut-out storage, decodes the picked image within HomeActivity's
 * size limits, saves it as the original, and then hands off to the UI thread. The other job only
 * refreshes one row of a photo adapter. A wrong target or argument type throws ClassCastException
 * inside run.
 */
package app.callbacks

import android.net.Uri
import com.belralin.photocolloage.activities.DripActivity
import com.belralin.photocolloage.activities.HomeActivity
import com.belralin.photocolloage.photoselector.PhotoSelectorSelectionListener
import app.image.ImageUtils
import app.storage.CutOutFiles
import app.util.ToastUtils
import com.belralin.photocolloage.R
import java.io.IOException

class DispatchRunnable(
    private val target: Any,
    private val argument: Comparable<*>,
    private val kind: Int,
) : Runnable {

    override fun run() {
        // Kind 0 runs loadDripPhoto. Every other value runs refreshPhoto.
        if (kind == 0) {
            loadDripPhoto()
        } else {
            refreshPhoto()
        }
    }

    private fun loadDripPhoto(): Unit {
        val activity = target as HomeActivity
        val imageUri = argument as Uri
        try {
            // A null decode result becomes an IOException, so it lands in the same catch as any
            // storage failure.
            CutOutFiles.storeCutOut(activity, null)
            CutOutFiles.prepare(activity)
            val selectedBitmap = ImageUtils.decodeScaledBitmap(
                activity, imageUri,
                HomeActivity.maxImageWidth,
                HomeActivity.maxImageHeight,
            ) ?: throw IOException("cannot decode $imageUri")
            // The bitmap is stored in a static field first, and storeOriginal then reads it back from
            // there.
            DripActivity.sourceBitmap = selectedBitmap
            CutOutFiles.storeOriginal(activity, DripActivity.sourceBitmap)
            // This step is reached only after the original is stored; any failure shows
            // R.string.picture_failed instead.
            activity.runOnUiThread(com.appsflyer.OpenDripTask(activity, 2))
        } catch (exception: Exception) {
            exception.printStackTrace()
            ToastUtils.showToastOnUiThread(activity, R.string.picture_failed)
        }
    }

    private fun refreshPhoto(): Unit {
        val listener = target as PhotoSelectorSelectionListener
        // The argument must be a boxed Int index, and only that adapter row is redrawn.
        val imageIndex = (argument as Int)
        listener.activity.photoAdapter.notifyItemChanged(imageIndex)
    }
}
