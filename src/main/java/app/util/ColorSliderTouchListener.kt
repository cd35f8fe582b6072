/*
 * Changes a ColorSlider's selection from touch position. ACTION_DOWN is consumed so that later
 * move and up events arrive. On move or up, the first matching rect other than the selected one
 * becomes selected. A change redraws the slider and reports the new color to its listener.
 */
package app.util

import android.view.MotionEvent
import android.view.View
import com.belralin.photocolloage.utils.ColorSlider

class ColorSliderTouchListener(private val slider: ColorSlider) : View.OnTouchListener {


    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> return true
            MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> {
                val x = event.x
                val y = event.y
                var changed = false
                for (i in slider.rects.indices) {
                    val r = slider.rects[i] ?: continue
                    // In circular mode the whole point must lie inside the rect; otherwise only x
                    // is checked against the rect's left and right.
                    if (if (slider.circular) r.contains(x.toInt(), y.toInt()) else r.left <= x.toInt() && r.right >= x.toInt()) {
                        // A match on the already selected index does not stop the loop, so a later
                        // overlapping rect can still take the selection.
                        if (i != slider.selectedIndex) {
                            slider.selectedIndex = i
                            changed = true
                            break
                        }
                    }
                }
                if (changed) {
                    slider.invalidate()
                    slider.listener?.onColorChanged(slider.colors[slider.selectedIndex])
                }
                return true
            }
        }
        return false
    }
}
