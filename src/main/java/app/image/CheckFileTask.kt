/*
 * Calls copyAssetGroup for the named item and posts one Runnable to the UI thread: LoadDoneTask
 * when the copy returns false, otherwise PhotoLoadedTask carrying the action.
 */
package app.image

import androidx.emoji2.text.LoadDoneTask
import com.google.firebase.remoteconfig.internal.rollouts.PhotoLoadedTask
import com.belralin.photocolloage.activities.BaseActivity

class CheckFileTask(private val activity: BaseActivity, private val name: String, private val action: () -> Unit) : Runnable {
    override fun run() {
        if (!copyAssetGroup(activity, name)) {
            activity.runOnUiThread(LoadDoneTask(activity, 10))
        } else {
            activity.runOnUiThread(PhotoLoadedTask(2, activity, action))
        }
    }
}
