/*
 * Shows the owner's pressedBitmap while the view is touched and normalBitmap again after release
 * or cancel.
 */
package app.bitmap.save

import android.view.MotionEvent
import android.view.View

class ToolPressListener(private val owner: PressableImageHolder) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> owner.imageView.setImageBitmap(owner.pressedBitmap)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL ->
                owner.imageView.setImageBitmap(owner.normalBitmap)
        }
        // Consuming the down event keeps the up and cancel events coming here.
        return true
    }
}
