package app.callbacks

import android.net.Uri
import app.storage.AppInitializer
import app.image.ImageUtils
import com.belralin.photocolloage.activities.HomeActivity
import com.belralin.photocolloage.activities.SplashActivity

/** Decodes a picked photo URI into [SplashActivity.sourceBitmap]. */
class HomeUriTask(val activity: HomeActivity, val uri: Uri) : Runnable {
    override fun run() {
        try {
            AppInitializer.initialize(activity, null)
            AppInitializer.prepare(activity)
            // The decode is bounded by maxWidth and maxHeight and stored statically before process
            // reads it.
            SplashActivity.sourceBitmap =
                ImageUtils.decodeScaledBitmap(activity, uri, HomeActivity.maxWidth, HomeActivity.maxHeight)
            AppInitializer.process(activity, SplashActivity.sourceBitmap)
            activity.runOnUiThread(androidx.activity.abstract__2(activity, 7))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
