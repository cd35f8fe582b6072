/*
 * Flips the touched sticker horizontally when the touch ends, then redraws; down and move do
 * nothing.
 */
package app.sticker.touch

import android.view.MotionEvent
import com.belralin.photocolloage.sticker.StickerView

class StickerFlipHandler : StickerTouchListener {
    override fun onTouchUp(view: StickerView?, event: MotionEvent?) {
        val sticker = view!!.sticker
        if (sticker != null) {
            view.centerPoint.set(
                1.0f * sticker.width / 2,
                1.0f * sticker.height / 2
            )
            val matrix = sticker.matrix
            val center = view.centerPoint
            // preScale mirrors in the sticker's own coordinates about its center: width 200 puts
            // the center at x 100, so x 0 maps to 200.
            matrix.preScale(-1f, 1f, center.x, center.y)
            sticker.flipH = sticker.flipH xor true
            view.invalidate()
        }
    }

    override fun onTouchDown(view: StickerView?, event: MotionEvent?) {}
    override fun onTouchMove(view: StickerView?, event: MotionEvent?) {}
}
