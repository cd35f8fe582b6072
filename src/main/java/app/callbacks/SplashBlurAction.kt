package app.callbacks

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import app.dialog.picker.SplashSquareDialog
import com.belralin.photocolloage.activities.PhotoEditorActivity

/** SPLASHING, once the `blur` shapes are in: the square dialog over a greyscale copy, so the shape keeps the colour. */
class SplashBlurAction(val activity: PhotoEditorActivity) : () -> Unit {
    override fun invoke() {
        val picture = activity.binding.photoView.currentBitmap
        val grey = Bitmap.createBitmap(picture.width, picture.height, Bitmap.Config.ARGB_8888)
        val paint = Paint().apply { colorFilter = ColorMatrixColorFilter(ColorMatrix().apply { setSaturation(0f) }) }
        Canvas(grey).drawBitmap(picture, 0f, 0f, paint)
        showSquareDialog(activity, grey, "SplashFragment")
    }
}

/** Opens the one square dialog for the editor: its picture as preview, [original] as the layer the shape cuts. */
internal fun showSquareDialog(activity: PhotoEditorActivity, original: Bitmap, tag: String) {
    SplashSquareDialog().apply {
        listener = activity
        previewBitmap = activity.binding.photoView.currentBitmap
        originalBitmap = original
        showEffects = true
    }.show(activity.supportFragmentManager, tag)
}
