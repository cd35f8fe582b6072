package app.callbacks

import android.graphics.Bitmap
import android.view.View
import androidx.core.app.ResultSlot
import com.belralin.photocolloage.activities.RemoveBgActivity
import app.segmentation.BitmapResultCallback
import app.util.ToastUtils

class RemoveBgResultCallback(private val activity: RemoveBgActivity) : BitmapResultCallback {

    override fun onResult(resultBitmap: Bitmap?) {
        // A null bitmap means there is no result, so only a message is shown and no state is
        // changed.
        if (resultBitmap == null) {
            // Operation failed, report it to the user
            ToastUtils.showMessageOnUiThread(
                activity,
                activity.resources.getString(2131886084)
            )
            return
        }

        // Keep the result on the activity
        activity.resultBitmap = resultBitmap

        // Update shared static storage
        ResultSlot.bitmap = resultBitmap

        // Update UI with result image
        activity.binding.iconView.setImageBitmap(ResultSlot.bitmap)

        // Hide the bottom bar once the result is shown
        activity.binding.bottomBar.visibility = View.GONE
    }
}
