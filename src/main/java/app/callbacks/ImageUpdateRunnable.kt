/*
 * Sets the given image resource and enabled state on the view when run; a null view throws at that
 * point, not at construction.
 */
package app.callbacks

import android.widget.ImageView

class ImageUpdateRunnable(
    private val imageView: ImageView?,
    private val resId: Int,
    private val enabled: Boolean
) : Runnable {

    override fun run() {
        val view = imageView!!
        view.setImageResource(resId)
        view.isEnabled = enabled
    }
}
