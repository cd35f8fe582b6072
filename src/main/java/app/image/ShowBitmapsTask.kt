/*
 * List form of ShowBitmapTask: optionally hides the progress, then posts a BitmapListCallback so
 * the action receives the bitmaps through runOnUiThread.
 */
package app.image

import android.graphics.Bitmap
import com.belralin.photocolloage.activities.BaseActivity
import java.util.ArrayList

class ShowBitmapsTask(private val activity: BaseActivity, private val bitmaps: ArrayList<Bitmap>, private val action: (List<Bitmap>?) -> Unit, private val hideProgress: Boolean) : Runnable {
    override fun run() {
        if (hideProgress) {
            activity.hideProgress()
        }
        activity.runOnUiThread(BitmapListCallback(action, bitmaps))
    }
}
