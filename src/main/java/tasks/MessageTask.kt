/*
 * Implements Runnable so that run, for kind 2 only, replaces the owner activity's progress overlay
 * with a new one labelled with message.
 */
package tasks

import com.belralin.photocolloage.activities.BaseActivity
import com.kaopiz.kprogresshud.KProgressHUD

class MessageTask(val kind: Int, val owner: Any, val message: String) : Runnable {
    override fun run() {
        when (kind) {
            2 -> {
                // The cast throws ClassCastException when owner is not a BaseActivity.
                val activity = owner as BaseActivity
                activity.hideProgress()
                activity.progressHud = KProgressHUD.create(activity).setLabel(message).show()
            }
        }
    }
}
