/*
 * Optionally hides the activity's progress, shows a short generic-error toast, then calls the
 * action with null so the caller learns no bitmap came; LoadBitmapTask posts it to the UI thread.
 */
package app.image

import android.graphics.Bitmap
import android.widget.Toast
import com.belralin.photocolloage.R
import com.belralin.photocolloage.activities.BaseActivity

class ErrorToastTask(private val hideProgress: Boolean, private val activity: BaseActivity, private val action: (Bitmap?) -> Unit) : Runnable {
    override fun run() {
        if (hideProgress) {
            activity.hideProgress()
        }
        Toast.makeText(activity, activity.getString(R.string.generic_error), Toast.LENGTH_SHORT).show()
        action(null)
    }
}
