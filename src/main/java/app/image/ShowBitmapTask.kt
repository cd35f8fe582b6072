/*
 * Optionally hides the activity's progress, then posts a DeliverBitmapTask with the action and
 * bitmap through runOnUiThread, which runs it at once when already on the UI thread.
 */
package app.image

import android.graphics.Bitmap
import com.appsflyer.internal.DeliverBitmapTask
import com.belralin.photocolloage.activities.BaseActivity

class ShowBitmapTask(private val hideProgress: Boolean, private val activity: BaseActivity, private val action: (Bitmap?) -> Unit, private val bitmap: Bitmap?) : Runnable {
    override fun run() {
        if (hideProgress) {
            activity.hideProgress()
        }
        activity.runOnUiThread(DeliverBitmapTask(2, action, bitmap))
    }
}
