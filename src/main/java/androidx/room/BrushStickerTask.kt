/*
 * Wraps two bitmaps into a masked sticker and places it on the brush dialog's square view. The
 * kind value picks the branch, and the target and both payloads are cast to the types that branch
 * expects, so a payload of the wrong type fails with a ClassCastException.
 */
package androidx.room

import android.graphics.Bitmap
import com.belralin.photocolloage.square.SquareView
import app.dialog.picker.BrushDialogFragment
import app.overlay.MaskedBitmapSticker
import runnable.StickerRunnable
import sqlite.Statement
import view.ViewHelper

class BrushStickerTask(@JvmField val target: Any, @JvmField val kind: Int, @JvmField val first: Any, @JvmField val second: Any) :
    Runnable {
    override fun run() {
        when (this.kind) {
            0 -> {
                val holder = this.target as StatementHolder
                val statement = this.first as Statement
                val program = this.second as StatementProgram
                holder.javaClass
                statement.getSql()
                program.javaClass
                throw NullPointerException()
            }

            else -> {
                val brush = target as BrushDialogFragment
                val bitmap = first as Bitmap
                val bitmap1 = second as Bitmap
                // The `!!` throws if the dialog has no square view yet.
                val squareView: SquareView = brush.squareView!!
                val sticker = MaskedBitmapSticker(bitmap, bitmap1)
                // Only an attached view takes the sticker at once; otherwise a StickerRunnable
                // carrying the view and sticker is posted to the view's message queue.
                if (ViewHelper.AttachChecker.isAttached(squareView)) {
                    squareView.placeSticker(sticker, 1)
                } else {
                    squareView.post(StickerRunnable(squareView, sticker))
                }
            }
        }
    }
}
