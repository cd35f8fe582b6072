package app.callbacks

import android.graphics.Bitmap
import androidx.core.app.ResultSlot
import app.segmentation.BitmapResultCallback
import app.util.ToastUtils
import com.belralin.photocolloage.activities.DoubleActivity

/**
 * Shows a bitmap result in both the result and preview views.
 */
class DoubleBitmapHandler(
    private val activity: DoubleActivity,
) :
    BitmapResultCallback {
    override fun onResult(bitmap: Bitmap?) {
        // Store the result in the shared holder and show it in both views
        if (bitmap != null) {
            ResultSlot.bitmap = bitmap
            // Both views show it through one refresh (BackgroundTask kind 0), posted after their layout.
            activity.pendingBitmap = ResultSlot.bitmap
            activity.needsRefresh = true
            activity.resultView!!.post(BackgroundTask(activity, 0))
        } else {
            // A null bitmap leaves the stored bitmap and both views unchanged.
            ToastUtils.showMessageOnUiThread(activity, "Fail")
        }
    }
}
