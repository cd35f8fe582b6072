/*
 * Builds the erase screen when its loading dialog is dismissed, using state that TaskRunnable task
 * 0 leaves on EraserBgActivity: loadFailed, the unpadded workingBitmap, bitmapWidth and
 * bitmapHeight, and the padded, fitted sourceBitmap. On failure it shows a message and finishes
 * the activity. Otherwise it makes a green-tinted preview and a repeating eraser shader from
 * workingBitmap, resets the container and adds both views, with the preview hidden.
 */
package app.callbacks

import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Shader
import android.view.View
import android.widget.ImageView
import com.belralin.photocolloage.activities.EraserBgActivity
import com.belralin.photocolloage.eraser.eraser.EraseView
import app.util.BitmapLoader
import app.util.ToastUtils

class EraserDismissListener(private val activity: EraserBgActivity) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface?) {
        // Nothing to set up if the activity is already closing.
        if (activity.isFinishing) {
            return
        }

        if (activity.loadFailed) {
            ToastUtils.showMessageOnUiThread(
                activity,
                activity.resources.getString(2131886253)
            )
            activity.finish()
            return
        }

        activity.eraseView = EraseView(activity)
        activity.previewView = ImageView(activity)

        // eraseView shows the padded source, while the bitmaps below rebuild that same padded
        // layout from workingBitmap.
        activity.eraseView!!.setImageBitmap(EraserBgActivity.sourceBitmap!!)

        val previewImage = activity.previewView!!
        val referenceBitmap = EraserBgActivity.sourceBitmap

        val paint = Paint()
        // Green at alpha 80 of 255 tints the image area of the overlay without hiding it.
        paint.color = Color.GREEN
        paint.alpha = 80

        // Padding around the image, in pixels
        val pad = BitmapLoader.dpToPx(activity, 42f)

        // With pad 100 and a 1000×800 image, both overlay and pattern are 1200×1000 and the image
        // sits at (100,100)-(1100,900), the area the green rect covers.
        val overlay = Bitmap.createBitmap(
            EraserBgActivity.bitmapWidth + pad + pad,
            EraserBgActivity.bitmapHeight + pad + pad,
            referenceBitmap!!.config!!
        )

        val overlayCanvas = Canvas(overlay)
        overlayCanvas.drawColor(Color.TRANSPARENT)
        overlayCanvas.drawBitmap(
            activity.workingBitmap!!,
            pad.toFloat(),
            pad.toFloat(),
            null
        )
        overlayCanvas.drawRect(
            pad.toFloat(),
            pad.toFloat(),
            (EraserBgActivity.bitmapWidth + pad).toFloat(),
            (EraserBgActivity.bitmapHeight + pad).toFloat(),
            paint
        )

        // Create pattern bitmap for the eraser shader
        val pattern = Bitmap.createBitmap(
            EraserBgActivity.bitmapWidth + pad + pad,
            EraserBgActivity.bitmapHeight + pad + pad,
            referenceBitmap.config!!
        )
        val patternCanvas = Canvas(pattern)
        patternCanvas.drawColor(Color.TRANSPARENT)
        patternCanvas.drawBitmap(
            activity.workingBitmap!!,
            pad.toFloat(),
            pad.toFloat(),
            null
        )

        // The untinted pattern is fitted to maxWidth by maxHeight and tiles in both directions as
        // the static eraseShader.
        val eraseBitmap = BitmapLoader.fitBitmap(pattern, activity.maxWidth, activity.maxHeight)
        EraserBgActivity.eraseShader = BitmapShader(eraseBitmap!!, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)

        previewImage.setImageBitmap(
            BitmapLoader.fitBitmap(overlay, activity.maxWidth, activity.maxHeight)
        )

        activity.eraseView!!.invalidate()
        activity.eraseView!!.setEraseEnabled(true)
        // Removes the container's touch listener and switches eraseView to mode 1 with erasing
        // turned on.
        activity.container!!.setOnTouchListener(null)
        activity.eraseView!!.setMode(1)
        activity.eraseView!!.invalidate()

        activity.mainProgress!!.progress = activity.eraseView!!.offset + 150
        activity.sideProgress!!.progress = 18
        activity.brushProgress!!.progress = 20

        // The container's scale is reset to 1, and previewView is added before eraseView so
        // eraseView draws on top.
        activity.container!!.removeAllViews()
        activity.container!!.scaleX = 1.0f
        activity.container!!.scaleY = 1.0f
        activity.container!!.addView(activity.previewView)
        activity.container!!.addView(activity.eraseView)
        activity.eraseView!!.invalidate()
        activity.previewView!!.visibility = View.GONE

        activity.eraseView!!.undoRedoStateListener = EraserUndoRedoStateListener(activity)
        EraserBgActivity.sourceBitmap!!.recycle()
        activity.eraseView!!.undoRedoListener = EraserUndoRedoListener(activity)
    }
}
