/*
 * Swaps the owner's image view to pressedBitmap on touch down and back to normalBitmap when the
 * touch lifts or is cancelled.
 */
package app.bitmap.save

import android.view.MotionEvent
import android.view.View

class FilterPressListener(private val owner: PhotoEditorHost) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> owner.imageView.setImageBitmap(owner.pressedBitmap)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL ->
                owner.imageView.setImageBitmap(owner.normalBitmap)
        }
        // The down event is consumed, so the later up or cancel events are delivered here.
        return true
    }
}
