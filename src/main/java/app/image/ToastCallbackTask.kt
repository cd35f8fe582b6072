/*
 * Behaves like ErrorToastTask: optionally hides the progress, shows a short generic-error toast,
 * then calls the action with null; the toast needs a thread with a Looper.
 */
package app.image

import android.graphics.Bitmap
import android.widget.Toast
import com.belralin.photocolloage.R
import com.belralin.photocolloage.activities.BaseActivity

class ToastCallbackTask(private val hideProgress: Boolean, private val activity: BaseActivity, private val action: (Bitmap?) -> Unit) : Runnable {
    override fun run() {
        if (hideProgress) {
            activity.hideProgress()
        }
        Toast.makeText(activity, activity.getString(R.string.generic_error), Toast.LENGTH_SHORT).show()
        action(null)
    }
}
