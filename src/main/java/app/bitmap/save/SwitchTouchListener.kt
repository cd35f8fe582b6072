/*
 * Picks its behaviour from kind. For an editor, holding a touch shows the unwarped original and
 * releasing shows editBitmap. For a slider, move and up events select the first rect under the
 * finger that isn't already selected, and the slider is redrawn.
 */
package app.bitmap.save

import android.view.MotionEvent
import android.view.View
import com.belralin.photocolloage.utils.ColorSlider

/** Touch handler for a [MeshWarpEditor] (shows the original bitmap while pressed) or a [ColorSlider] (selects the touched segment). */
class SwitchTouchListener(
    val owner: Any,                          // a MeshWarpEditor or a ColorSlider
    private val kind: Int                    // 0 = MeshWarpEditor, any other value = ColorSlider
) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        if (kind == 0) {
            val editor = owner as MeshWarpEditor
            when (event.action) {
                MotionEvent.ACTION_DOWN -> editor.mScaleImage.setImageBitmap(editor.mOriginalBitmap)
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> editor.mScaleImage.setImageBitmap(editor.editBitmap)
            }
            return true
        } else {
            val selector = owner as ColorSlider
            // ACTION_DOWN is consumed without a selection so the gesture continues; actions other
            // than down, move and up return false.
            if (event.action != MotionEvent.ACTION_DOWN) {
                if (event.action != MotionEvent.ACTION_MOVE && event.action != MotionEvent.ACTION_UP) return false
                var changed = false
                for (i in selector.rects.indices) {
                    // Null entries in rects are skipped.
                    val rect = selector.rects[i] ?: continue
                    // Circular sliders test the whole rect; otherwise only x is tested, with both
                    // edges included.
                    val hit = if (selector.circular)
                        rect.contains(event.x.toInt(), event.y.toInt())
                    else event.x.toInt() in rect.left..rect.right
                    // A hit on the already selected entry does not stop the scan, so a later
                    // overlapping entry can still take the selection.
                    if (hit && i != selector.selectedIndex) {
                        selector.selectedIndex = i
                        changed = true
                        break
                    }
                }
                if (changed) selector.invalidate()
            }
            return true
        }
    }
}
