/*
 * Loads the bitmap at path and posts the result to the UI thread. When isCached reports the named
 * item missing, it first runs copyAssetGroup: a failed copy posts ErrorToastTask, which hands the
 * action null, and a successful one posts ShowBitmapTask. A cached item goes straight to
 * BitmapLoadedTask.
 */
package app.image

import android.graphics.Bitmap
import androidx.appcompat.widget.SplashContinueTask
import com.google.firebase.remoteconfig.internal.rollouts.BitmapLoadedTask
import com.belralin.photocolloage.activities.BaseActivity

class LoadBitmapTask(private val activity: BaseActivity, private val name: String, private val path: String, private val action: (Bitmap?) -> Unit) : Runnable {
    /**
     * Fixed at false, so SplashContinueTask is never posted and the result tasks are told not to
     * hide progress.
     */
    private val showToast = false
    override fun run() {
        if (isCached(activity, name)) {
            val bitmap = loadBitmap(activity, path)
            activity.runOnUiThread(BitmapLoadedTask(2, action, bitmap))
        } else {
            if (showToast) {
                activity.runOnUiThread(SplashContinueTask(activity, 11))
            }
            if (!copyAssetGroup(activity, name)) {
                activity.runOnUiThread(ErrorToastTask(showToast, activity, action))
            } else {
                val bitmap = loadBitmap(activity, path)
                activity.runOnUiThread(ShowBitmapTask(showToast, activity, action, bitmap))
            }
        }
    }
}
