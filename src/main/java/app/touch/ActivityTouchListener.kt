/*
 * Moves the touched view by the change in raw screen position between touch events, keeping the
 * last position in lastX and lastY. When movable is false it returns false, leaving the touch to
 * other handlers.
 */
package app.touch

import android.view.MotionEvent
import android.view.View
import com.belralin.photocolloage.activities.DripActivity

/** Drags the touched view (the drip screen's background) by the finger's movement when movable. */
class ActivityTouchListener(private val activity: DripActivity, private val movable: Boolean) : View.OnTouchListener {
    private var lastX = 0f
    private var lastY = 0f

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (!movable) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // ACTION_DOWN sets the starting point; without it, the first move would jump from
                // where the previous gesture ended.
                lastX = event.rawX
                lastY = event.rawY
            }
            MotionEvent.ACTION_MOVE -> {
                // Raw coordinates are on the screen and do not shift as the view moves. For
                // example, rawX 100 then 130 moves the view 30 px right.
                view.translationX += event.rawX - lastX
                view.translationY += event.rawY - lastY
                lastX = event.rawX
                lastY = event.rawY
            }
        }
        return true
    }
}
