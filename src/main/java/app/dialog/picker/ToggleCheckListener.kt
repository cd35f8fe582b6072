package app.dialog.picker

import android.widget.CompoundButton
import android.widget.LinearLayout
import app.editor.overlay.FontStyles

class ToggleCheckListener(val owner: TextDialog) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(view: CompoundButton?, isChecked: Boolean) {
        val value = TextDialog.value
        // Unchecking clears the highlight and resets it to wrap_content (-2).
        if (!isChecked) {
            owner.fontStyles!!.checked = false
            owner.highlightView!!.setBackgroundResource(0)
            owner.highlightView!!.layoutParams = LinearLayout.LayoutParams(-2, -2)
        } else if (owner.toggleButton!!.isPressed || owner.fontStyles!!.checked) {
            owner.fontStyles!!.checked = true
            owner.updateSelection()
        } else {
            // Reverting isChecked calls this listener again through the unchecked branch.
            owner.toggleButton!!.isChecked = false
            owner.fontStyles!!.checked = false
            owner.updateSelection()
        }
    }
}
