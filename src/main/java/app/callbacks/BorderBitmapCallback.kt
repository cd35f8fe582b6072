package app.callbacks

import android.graphics.Bitmap
import com.belralin.photocolloage.activities.BorderActivity

/** Callback that shows a generated border bitmap in the border preview. */
class BorderBitmapCallback(val activity: BorderActivity) : Function1<Bitmap?, Unit> {
    override fun invoke(bitmap: Bitmap?) {
        // A null bitmap leaves the current preview unchanged.
        if (bitmap != null) {
            activity.binding.borderImage.setImageBitmap(bitmap)
        }
    }
}
