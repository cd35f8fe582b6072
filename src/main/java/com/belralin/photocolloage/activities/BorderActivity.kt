package com.belralin.photocolloage.activities

import app.colorpicker.ColorPickerDialog
import android.graphics.Bitmap

/** Skeleton of part 10's border screen: only what the editor's effect strip uses, so that it compiles. */
class BorderActivity : BaseActivity() {
    companion object {
        @JvmField
        var bitmap: Bitmap? = null
    }

    // Integrator: the colour picker's answer for EditorClickListener kind 1 (its own part tints the border).
    class BorderCallback(private val activity: BorderActivity) : ColorPickerDialog.OnColorPickedListener {
        override fun onColorPicked(color: Int) {}
    }
}
