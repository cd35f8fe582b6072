package app.callbacks

import app.filter.BitmapUtils
import com.belralin.photocolloage.activities.PhotoEditorActivity

/** SQUARE, once the `blur` shapes are in: the square dialog over a blurred copy, so the shape stays sharp. */
class BlurAction(val activity: PhotoEditorActivity) : () -> Unit {
    override fun invoke() {
        val picture = activity.binding.photoView.currentBitmap
        showSquareDialog(activity, BitmapUtils.blur(picture, 8), "SquareFragment")
    }
}
