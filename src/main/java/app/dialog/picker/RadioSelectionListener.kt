/*
 * Clears the dialog's selectedView on any change, whichever button is now checked.
 */
package app.dialog.picker

import android.widget.RadioGroup

class RadioSelectionListener(
    val owner: HslDialog
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        owner.selectedView = null
    }
}
