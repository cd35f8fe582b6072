/*
 * Holds the views, margins and animation objects used to move a toolbar. It measures the screen
 * once when built and can resolve the theme's action bar height.
 */
package app.util

import android.animation.AnimatorSet
import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout

class ToolbarAnimator(
    context: Context,
    view: LinearLayout,
    constraintLayout: ConstraintLayout,
    val topMargin: Int?,
    val bottomMargin: Int?,
    val startMargin: Int?
) {
    var overlayView: View? = null
    var selected = false
    val animatorSet = AnimatorSet()
    val interpolator = AccelerateDecelerateInterpolator()

    val displayMetrics = DisplayMetrics()
    val screenHeight: Int
    val context: Context = context
    val view: View = view
    val constraintLayout: View = constraintLayout

    init {
        (context as Activity).windowManager.defaultDisplay.getMetrics(displayMetrics)
        // Fixed at construction, so it does not follow later changes to the display size.
        screenHeight = displayMetrics.heightPixels
    }

    fun getActionBarHeight(): Int {
        // Calculate ActionBar height
        val tv = TypedValue()
        // Resolves the theme's actionBarSize and converts it to pixels with the stored metrics. It
        // returns -1 when the theme does not define it.
        return if (context.theme.resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            TypedValue.complexToDimensionPixelSize(tv.data, displayMetrics)
        } else
            -1
    }
}
