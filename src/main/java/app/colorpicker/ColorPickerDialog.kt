/*
 * Builds a dialog in code: show() lays the swatches out in a four-column grid of 40dp squares
 * above an OK button. Tapping a swatch only records its colour in selectedColor, and OK passes
 * that colour to the listener and dismisses the dialog. Without any tap, OK returns initialColor.
 */
package app.colorpicker

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.view.View
import android.widget.Button
import android.widget.GridLayout
import android.widget.LinearLayout

/**
 * Picks a colour: a grid of swatches (the initial colour first), OK hands the chosen one to the
 * listener. The swatches are opaque, whatever showAlpha asks.
 */
class ColorPickerDialog(
    private val activity: Activity,
    initialColor: Int,
    showAlpha: Boolean,
    private val listener: OnColorPickedListener
) {
    interface OnColorPickedListener {
        fun onColorPicked(color: Int)
    }

    /** The colour OK hands on. */
    var selectedColor: Int = initialColor
        private set

    /**
     * initialColor is listed first, so it appears twice when it equals one of the fixed colours.
     */
    val swatches: List<Int> = listOf(
        initialColor, Color.BLACK, Color.WHITE, Color.GRAY, Color.RED, Color.parseColor("#FF9800"), Color.YELLOW,
        Color.GREEN, Color.CYAN, Color.BLUE, Color.parseColor("#9C27B0"), Color.MAGENTA
    )

    val dialog = Dialog(activity)

    fun show() {
        val grid = GridLayout(activity).apply { columnCount = 4 }
        // Converts 40dp to pixels: on a screen of density 2.0, 40 × 2.0 gives 80 px.
        val size = (40 * activity.resources.displayMetrics.density).toInt()
        for (color in swatches) {
            grid.addView(View(activity).apply {
                setBackgroundColor(color)
                // No swatch is marked as chosen, and the last tap before OK wins.
                setOnClickListener { selectedColor = color }
            }, GridLayout.LayoutParams().apply { width = size; height = size; setMargins(4, 4, 4, 4) })
        }
        val ok = Button(activity).apply {
            setText(android.R.string.ok)
            setOnClickListener {
                listener.onColorPicked(selectedColor)
                dialog.dismiss()
            }
        }
        // Each call to show() builds a new grid and button and sets them as the content of the
        // same Dialog.
        dialog.setContentView(LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            addView(grid)
            addView(ok)
        })
        dialog.show()
    }
}
