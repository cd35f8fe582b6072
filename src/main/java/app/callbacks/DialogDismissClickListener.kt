/*
 * Resets BlurActivity's static progressBar to the activity's savedProgress, then dismisses the
 * dialog it was built with.
 */
package app.callbacks

import android.app.Dialog
import android.view.View
import com.belralin.photocolloage.activities.BlurActivity

class DialogDismissClickListener(
    private val activity: BlurActivity,
    private val dialog: Dialog
) : View.OnClickListener {

    override fun onClick(view: View) {
        BlurActivity.progressBar!!.progress = activity.savedProgress
        dialog.dismiss()
    }
}
