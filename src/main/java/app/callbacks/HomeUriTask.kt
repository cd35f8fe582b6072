package app.callbacks

import android.net.Uri
import app.storage.CutOutFiles
import app.image.ImageUtils
import com.belralin.photocolloage.activities.HomeActivity
import com.belralin.photocolloage.activities.SplashActivity
import app.util.ToastUtils
import com.belralin.photocolloage.R
import java.io.IOException

/** Decodes a picked photo URI into [SplashActivity.sourceBitmap]; a failure is told to the user. */
class HomeUriTask(val activity: HomeActivity, val uri: Uri) : Runnable {
    override fun run() {
        try {
            CutOutFiles.storeCutOut(activity, null)
            CutOutFiles.prepare(activity)
            // The decode is bounded by maxWidth and maxHeight and stored statically before storeOriginal
            // reads it.
            SplashActivity.sourceBitmap =
                ImageUtils.decodeScaledBitmap(activity, uri, HomeActivity.maxWidth, HomeActivity.maxHeight)
                    ?: throw IOException("cannot decode $uri")
            CutOutFiles.storeOriginal(activity, SplashActivity.sourceBitmap)
            activity.runOnUiThread(androidx.activity.ActivityUiTask(activity, 7))
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtils.showToastOnUiThread(activity, R.string.picture_failed)
        }
    }
}
