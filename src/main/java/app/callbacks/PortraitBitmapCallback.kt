/*
 * Handles the segmentation result for PortraitActivity. A null bitmap shows an error toast, while
 * a real bitmap is stored, shown in the preview and the loading view is hidden.
 */
package app.callbacks

import android.graphics.Bitmap
import android.view.View

import app.segmentation.BitmapResultCallback
import app.util.ToastUtils
import com.belralin.photocolloage.R
import com.belralin.photocolloage.activities.PortraitActivity

class PortraitBitmapCallback(private val activity: PortraitActivity) : BitmapResultCallback {
    override fun onResult(bitmap: Bitmap?) {
        // On null, the loading view stays visible and the previous portrait bitmap is kept.
        if (bitmap == null) {
            ToastUtils.showMessageOnUiThread(activity, activity.getString(R.string.error_message))
            return
        }
        activity.portraitBitmap = bitmap
        // The bitmap is also stored in ResultSlot.bitmap, and the preview reads it from there.
        androidx.core.app.ResultSlot.bitmap = bitmap
        activity.previewImage!!.setImageBitmap(androidx.core.app.ResultSlot.bitmap)
        // GONE also removes the loading view from layout, so it takes no space.
        activity.loadingView!!.visibility = View.GONE
    }
}
