package app.dialog.picker

import android.widget.RadioGroup

class RadioSelectionListener(
    val owner: ToolDialogFragment
) : RadioGroup.OnCheckedChangeListener {
    /**
     * Any change clears selectedView, whatever checkedId is.
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        val value = ToolDialogFragment.Companion.value
        owner.selectedView = null
    }
}
