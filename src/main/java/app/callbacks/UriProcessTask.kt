package app.callbacks

import android.app.Activity
import android.net.Uri
import android.widget.Toast
import app.storage.CutOutFiles
import app.image.ImageUtils
import com.belralin.photocolloage.activities.HomeActivity
import com.belralin.photocolloage.activities.RemoveBgActivity
import app.util.ToastUtils
import com.belralin.photocolloage.R
import java.io.IOException

/**
 * Runnable that either decodes a picked photo URI for background removal
 * or shows a short toast, depending on [kind].
 */
class UriProcessTask(val kind: Int, val activity: Activity, val payload: Any) : Runnable {
    /**
     * Kind 0 needs a HomeActivity and a Uri payload. Every other kind needs a CharSequence payload
     * for the toast.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val activity = this.activity as HomeActivity
                val uri = payload as Uri
                try {
                    CutOutFiles.storeCutOut(activity, null)
                    CutOutFiles.prepare(activity)
                    // The decode is bounded by maxWidth and maxHeight. It must land in the static
                    // field before storeOriginal reads it.
                    RemoveBgActivity.sourceBitmap =
                        ImageUtils.decodeScaledBitmap(activity, uri, HomeActivity.maxWidth, HomeActivity.maxHeight)
                            ?: throw IOException("cannot decode $uri")
                    CutOutFiles.storeOriginal(activity, RemoveBgActivity.sourceBitmap)
                    activity.runOnUiThread(androidx.core.widget.ToolReadyTask(activity, 5))
                } catch (e: Exception) {
                    e.printStackTrace()
                    ToastUtils.showToastOnUiThread(activity, R.string.picture_failed)
                }
            }
            else -> {
                Toast.makeText(activity, payload as CharSequence, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
