package androidx.room

import android.graphics.Bitmap
import com.belralin.photocolloage.square.SquareView
import app.dialog.picker.BrushDialogFragment
import app.overlay.MaskedBitmapSticker
import runnable.StickerRunnable
import sqlite.Statement
import view.ViewHelper

class finally__2(@JvmField val try__4: Any, @JvmField val new__4: Int, @JvmField val case__4: Any, @JvmField val else__3: Any) :
    Runnable {
    override fun run() {
        when (this.new__4) {
            0 -> {
                val holder = this.try__4 as strictfp__2
                val statement = this.case__4 as Statement
                val program = this.else__3 as volatile__2
                holder.javaClass
                statement.getSql()
                program.javaClass
                // Mode 0 always throws after touching its three arguments.
                throw NullPointerException()
            }

            else -> {
                val brush = try__4 as BrushDialogFragment
                val bitmap = case__4 as Bitmap
                val bitmap1 = else__3 as Bitmap
                val defaultStroke = BrushDialogFragment.defaultStroke
                // Throws if the dialog has no square view yet.
                val squareView: SquareView = brush.squareView!!
                squareView.javaClass
                // The first bitmap is the content and the second the mask, in constructor order.
                val sticker = MaskedBitmapSticker(bitmap, bitmap1)
                val viewStates = ViewHelper.viewStates
                // An attached view takes the sticker at once. Otherwise View.post queues the
                // runnable until the view is attached.
                if (ViewHelper.AttachChecker.isAttached(squareView)) {
                    squareView.placeSticker(sticker, 1)
                } else {
                    squareView.post(StickerRunnable(squareView, sticker))
                }
            }
        }
    }
}
