/*
 * Keeps the text dialog's background highlight in step with its toggle. Unchecking removes the
 * highlight, and a check only sticks when the toggle was pressed or fontStyles was already
 * checked.
 */
package app.dialog.picker

import android.widget.CompoundButton
import android.widget.LinearLayout
import app.editor.overlay.FontStyles

class ToggleCheckListener(val owner: TextDialog) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(view: CompoundButton?, isChecked: Boolean) {
        // Unchecking clears the highlight and resets it to wrap_content.
        if (!isChecked) {
            owner.fontStyles!!.checked = false
            owner.textInput!!.setBackgroundResource(0)
            owner.textInput!!.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        } else if (owner.backgroundToggle!!.isPressed || owner.fontStyles!!.checked) {
            owner.fontStyles!!.checked = true
            owner.updateSelection()
        } else {
            // A check that the user did not press and that fontStyles does not already record is
            // undone on both the toggle and fontStyles.
            owner.backgroundToggle!!.isChecked = false
            owner.fontStyles!!.checked = false
            owner.updateSelection()
        }
    }
}
