package app.callbacks

import android.graphics.Bitmap
import android.view.View
import androidx.core.app.return__2
import com.belralin.photocolloage.activities.DripActivity
import app.segmentation.BitmapResultCallback
import app.util.ToastUtils

class DripBitmapCallback(@JvmField val activity: DripActivity) : BitmapResultCallback {

    /**
     * A null bitmap counts as failure. A toast is posted on the UI thread, and the image and
     * progress view are left as they are.
     */
    override fun onResult(bitmap: Bitmap?) {
        if (bitmap != null) {
            activity.resultBitmap = bitmap
            return__2.do__5 = bitmap
            activity.imageView!!.setImageBitmap(return__2.do__5)
            activity.progressView!!.visibility = View.GONE
        } else {
            ToastUtils.showMessageOnUiThread(activity, "Fail")
        }
    }
}
