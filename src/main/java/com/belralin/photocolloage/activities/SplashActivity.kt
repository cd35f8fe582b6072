package com.belralin.photocolloage.activities

import app.colorpicker.ColorPickerDialog
import android.graphics.Bitmap

/** Skeleton of part 10's splash screen: only what the editor's effect strip uses, so that it compiles. */
class SplashActivity : BaseActivity() {
    companion object {
        @JvmField
        var sourceBitmap: Bitmap? = null
    }

    // Integrator: EditorClickListener kind 5's picker sets the colour the brush paints with.
    var selectedColor = 0

    class SplashCallback(private val activity: SplashActivity) : ColorPickerDialog.OnColorPickedListener {
        override fun onColorPicked(color: Int) {
            activity.selectedColor = color
        }
    }
}
