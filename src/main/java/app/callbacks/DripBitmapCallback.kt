/*
 * Receives a bitmap result for the drip screen: a non-null bitmap is stored on the activity and in
 * ResultSlot, shown, and the progress view hidden.
 */
package app.callbacks

import android.graphics.Bitmap
import android.view.View
import androidx.core.app.ResultSlot
import com.belralin.photocolloage.activities.DripActivity
import app.segmentation.BitmapResultCallback
import app.util.ToastUtils

class DripBitmapCallback(@JvmField val activity: DripActivity) : BitmapResultCallback {

    override fun onResult(bitmap: Bitmap?) {
        if (bitmap != null) {
            activity.resultBitmap = bitmap
            ResultSlot.bitmap = bitmap
            activity.imageView!!.setImageBitmap(ResultSlot.bitmap)
            activity.progressView!!.visibility = View.GONE
        } else {
            ToastUtils.showMessageOnUiThread(activity, "Fail")
        }
    }
}
