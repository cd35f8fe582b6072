package androidx.room

import android.net.Uri
import com.appsflyer.internal.OpenBorderTask
import com.belralin.photocolloage.activities.BorderActivity
import com.belralin.photocolloage.activities.HomeActivity
import app.image.ImageUtils
import app.storage.CutOutFiles
import app.util.ToastUtils
import com.belralin.photocolloage.R
import java.io.IOException

class BorderPhotoTask(@JvmField val target: Any, @JvmField val uri: Comparable<*>, @JvmField val kind: Int) :
    Runnable {
    override fun run() {
        // Mode 0 always ends in a NullPointerException; every other value runs the home-activity
        // image load.
        when (this.kind) {
            0 -> {
                (this.target as StatementHolder).javaClass
                throw NullPointerException()
            }

            else -> {
                val activity = target as HomeActivity
                val uri = this.uri as Uri
                try {
                    // The stored cut-out is cleared and the folder made before decoding, so the
                    // decoded photo is written into a ready folder.
                    CutOutFiles.storeCutOut(activity, null)

                    CutOutFiles.prepare(activity)

                    // Decode and store into shared state
                    BorderActivity.bitmap = ImageUtils.decodeScaledBitmap(activity, uri, HomeActivity.maxWidth, HomeActivity.maxHeight)
                        ?: throw IOException("cannot decode $uri")

                    CutOutFiles.storeOriginal(activity, BorderActivity.bitmap)
                    // Reached only when decoding and applying did not throw.
                    activity.runOnUiThread(OpenBorderTask(activity, 3));
                } catch (e: Exception) {
                    // Any failure is printed and told to the user, and the UI-thread follow-up is
                    // skipped.
                    e.printStackTrace()
                    ToastUtils.showToastOnUiThread(activity, R.string.picture_failed)
                }
            }
        }
    }
}
