/*
 * Gives a press-and-hold preview. While a finger is down, the toggle shows pressedBitmap, drops
 * its touch interface, disables secondaryView and hides primaryView; release or cancel restores
 * all four.
 */
package app.file.save

import android.view.MotionEvent
import android.view.View

class ImageToggleTouchListener(
    val owner: PressToggleHost
) : View.OnTouchListener {
    override fun onTouch(view: View?, event: MotionEvent): Boolean {
        // Every action returns true, so the view keeps receiving the rest of the gesture.
        when (event.action) {
            // ACTION_DOWN shows the pressed bitmap and hides primaryView.
            MotionEvent.ACTION_DOWN -> {
                owner.toggleView.setImageBitmap(owner.pressedBitmap)
                // The owner is detached for the press and reattached on release.
                owner.toggleView.setOnTouchInterface(null)
                owner.secondaryView?.let { it.isEnabled = false }
                owner.primaryView!!.visibility = View.INVISIBLE
                return true
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                owner.toggleView.setImageBitmap(owner.normalBitmap)
                owner.toggleView.setOnTouchInterface(owner)
                owner.secondaryView?.let { it.isEnabled = true }
                owner.primaryView!!.visibility = View.VISIBLE
                return true
            }

            else -> return true
        }
    }
}
