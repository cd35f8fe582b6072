package app.callbacks

import android.graphics.Bitmap
import com.belralin.photocolloage.activities.PhotoEditorActivity

/** SQUARE, once the `blur` shapes are in: the square dialog over a blurred copy, so the shape stays sharp. */
class BlurAction(val activity: PhotoEditorActivity) : () -> Unit {
    override fun invoke() {
        val picture = activity.binding.photoView.currentBitmap
        // Shrinking to an eighth and filtering back up to full size blurs the copy.
        val small = Bitmap.createScaledBitmap(picture, maxOf(1, picture.width / 8), maxOf(1, picture.height / 8), true)
        showSquareDialog(activity, Bitmap.createScaledBitmap(small, picture.width, picture.height, true), "SquareFragment")
    }
}
