/*
 * Shows the owner's pressedBitmap in its image view while a touch is held, and shows normalBitmap
 * again on release or cancel.
 */
package app.bitmap.save

import android.view.MotionEvent
import android.view.View

class ButtonPressListener(private val owner: ImageButtonHolder) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> owner.imageView.setImageBitmap(owner.pressedBitmap)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL ->
                owner.imageView.setImageBitmap(owner.normalBitmap)
        }
        // Returning true for ACTION_DOWN is what makes the matching up or cancel event reach this
        // listener.
        return true
    }
}
