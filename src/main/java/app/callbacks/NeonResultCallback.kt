/*
 * Takes a bitmap result for NeonActivity. A null result shows an error message and leaves the
 * screen as it is; otherwise the bitmap is kept on the activity and in the shared ResultSlot,
 * shown, and the loading view is hidden.
 */
package app.callbacks

import android.graphics.Bitmap
import android.view.View
import androidx.core.app.ResultSlot
import com.belralin.photocolloage.activities.NeonActivity
import app.segmentation.BitmapResultCallback
import app.util.ToastUtils

class NeonResultCallback(private val activity: NeonActivity) : BitmapResultCallback {

    override fun onResult(resultBitmap: Bitmap?) {
        if (resultBitmap == null) {
            ToastUtils.showMessageOnUiThread(
                activity,
                activity.getString(2131886205)
            )
            return
        }

        activity.resultBitmap = resultBitmap
        ResultSlot.bitmap = resultBitmap
        activity.imageView!!.setImageBitmap(ResultSlot.bitmap)
        activity.loadingView!!.visibility = View.GONE
    }
}
