/*
 * Runs one of two jobs chosen by kind. Kind 0 follows the same decode and store sequence as the
 * photo job in DispatchRunnable, but keeps the bitmap in PortraitActivity and runs
 * OpenPortraitTask. Any other kind posts a load-done task for a CustomGalleryActivity. Kind comes
 * first among the constructor arguments here, unlike in DispatchRunnable.
 */
package app.callbacks

import android.net.Uri
import android.os.Handler
import com.belralin.photocolloage.activities.HomeActivity
import com.belralin.photocolloage.activities.PortraitActivity
import com.belralin.photocolloage.templates.CustomGalleryActivity
import app.image.ImageUtils
import app.storage.CutOutFiles
import app.handler.OpenPortraitTask
import app.util.ToastUtils
import com.belralin.photocolloage.R
import java.io.IOException

class PostRunnable(
    private val kind: Int,
    private val target: Any,
    private val payload: Any,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val activity = target as HomeActivity
                val imageUri = payload as Uri
                try {
                    CutOutFiles.storeCutOut(activity, null)
                    CutOutFiles.prepare(activity)
                    val selectedBitmap = ImageUtils.decodeScaledBitmap(
                        activity, imageUri,
                        HomeActivity.maxImageWidth,
                        HomeActivity.maxImageHeight,
                    ) ?: throw IOException("cannot decode $imageUri")
                    // The bitmap goes into a static field that storeOriginal reads back.
                    PortraitActivity.sourceBitmap = selectedBitmap
                    CutOutFiles.storeOriginal(activity, PortraitActivity.sourceBitmap)
                    // This runs only after decoding and storing succeed. Any exception skips it,
                    // logs the stack trace and shows R.string.picture_failed.
                    activity.runOnUiThread(OpenPortraitTask(activity, 5))
                } catch (exception: Exception) {
                    exception.printStackTrace()
                    ToastUtils.showToastOnUiThread(activity, R.string.picture_failed)
                }
            }

            else -> {
                // Here target must be the Handler and payload the activity, a different role for
                // each than in kind 0.
                val handler = target as Handler
                val activity = payload as CustomGalleryActivity
                // The task is queued on the handler's thread rather than run inside this runnable.
                handler.post(androidx.emoji2.text.LoadDoneTask(activity, 11))
            }
        }
    }
}
