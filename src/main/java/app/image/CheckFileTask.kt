package app.image

import androidx.emoji2.text.continue__2
import com.google.firebase.remoteconfig.internal.rollouts.do__2
import com.belralin.photocolloage.activities.BaseActivity

class CheckFileTask(private val activity: BaseActivity, private val name: String, private val action: () -> Unit) : Runnable {
    override fun run() {
        // Both outcomes are posted to the UI thread, and action is handed on only when the name is
        // in assets.
        if (!copyAssetGroup(activity, name)) {
            activity.runOnUiThread(continue__2(activity, 10))
        } else {
            activity.runOnUiThread(do__2(2, activity, action))
        }
    }
}
