/*
 * Runs the action on the UI thread when isCached reports the named item present. Otherwise it
 * posts a BackgroundTask to the UI thread and hands a CheckFileTask to MediaScanHelper.execute,
 * which runs copyAssetGroup and posts the outcome.
 */
package app.image

import androidx.appcompat.app.ActionTask
import app.callbacks.BackgroundTask
import app.util.MediaScanHelper
import com.belralin.photocolloage.activities.BaseActivity

class CheckAndLoadTask(private val activity: BaseActivity, private val name: String, private val action: () -> Unit) : Runnable {
    override fun run() {
        if (isCached(activity, name)) {
            activity.runOnUiThread(ActionTask(action, 7))
        } else {
            activity.runOnUiThread(BackgroundTask(activity, 5))
            MediaScanHelper.execute(CheckFileTask(activity, name, action))
        }
    }
}
