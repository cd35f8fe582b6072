/*
 * A zero-width, full-height popup that resizes with the soft keyboard and keeps it shown. It holds
 * a list of height listeners and a last keyboard height that starts at -1.
 */
package app.keyboard

import android.app.Activity
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import com.belralin.photocolloage.R

class KeyboardHeightPopup(val activity: Activity) : PopupWindow(activity) {
    interface HeightListener {
        fun onHeightChanged(height: Int)
    }

    val keyResizeContainer
            : View

    val listeners = ArrayList<HeightListener>()
    /**
     * -1 is the start value, before any height is stored.
     */
    var keyboardHeight = -1
    var anchorView: View? = null


    init {

        val contentView = View.inflate(activity, R.layout.keyboard_popup, null)
        this.contentView = contentView
        keyResizeContainer = contentView.findViewById(R.id.keyResizeContainer)

        // resize together with the soft keyboard and keep it shown
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE +
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE

        // Makes the popup take part in input method layout even without focus.
        inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED

        // Zero width means only its height is used.
        width = 0

        height = WindowManager.LayoutParams.MATCH_PARENT
    }

    companion object {
        const val DEFAULT_PADDING = 0
    }
}
