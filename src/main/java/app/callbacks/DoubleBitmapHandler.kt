package app.callbacks

import android.graphics.Bitmap
import androidx.core.app.return__2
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
            return__2.do__5 = bitmap
            activity.resultView!!.setImageBitmap(return__2.do__5)
            activity.previewView!!.setImageBitmap(return__2.do__5)
        } else {
            // A null bitmap leaves the stored bitmap and both views unchanged.
            ToastUtils.showMessageOnUiThread(activity, "Fail")
        }
    }
}
