/*
 * Resizes the brush on previewBitmap. onDragStarted makes sure a snapshot exists and detaches warp
 * touches. Each progress draws the snapshot back and a circle of the new radius at the bitmap
 * centre. onDragFinished restores the snapshot, recycles it unless a warp press is active, and
 * reattaches the editor.
 */
package app.bitmap.save

import android.graphics.Bitmap
import android.view.View
import com.belralin.photocolloage.utils.StartPointSeekBar

/** Seek bar callbacks that resize the warp brush of a [MeshWarpEditor] and preview it. */
class SeekBarCallback(private val editor: MeshWarpEditor) :
    StartPointSeekBar.DragCallback {
    override fun onDragProgress(dragAmount: Long) {
        editor.canvas!!.drawBitmap(editor.previewBitmap, 0f, 0f, null)
        // Radius is three cells scaled by 1 + dragAmount / 50: with 20-pixel cells, 0 gives 60, 50
        // gives 120 and -50 gives 0.
        editor.touchRadius =
            ((dragAmount / 50f + 1.0f) * (editor.cellWidth * 3.0f)).toInt()
        editor.canvas!!.drawCircle(
            (editor.mOriginalBitmap.width / 2).toFloat(),
            (editor.mOriginalBitmap.height / 2).toFloat(),
            editor.touchRadius.toFloat(),
            editor.circlePaint!!
        )
    }

    override fun onDragStarted() {
        if (editor.previewBitmap.isRecycled) {
            editor.previewBitmap = editor.editBitmap.copy(Bitmap.Config.ARGB_8888, true)
        }
        editor.mScaleImage.setOnTouchInterface(null)
    }

    override fun onDragFinished() {
        editor.canvas!!.drawBitmap(editor.previewBitmap, 0f, 0f, null)
        if (!editor.dragging) {
            editor.previewBitmap.recycle()
            editor.previewView!!.visibility = View.VISIBLE
        }
        editor.mScaleImage.invalidate()
        editor.mScaleImage.setOnTouchInterface(editor)
    }
}
