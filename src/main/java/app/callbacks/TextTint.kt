/*
 * Sets a text view's color from a color resource, and a null view throws NullPointerException.
 */
package app.callbacks

import android.widget.TextView
import com.belralin.photocolloage.activities.EraserBgActivity

fun tintText(
    view: TextView?,
    activity: EraserBgActivity,
    colorRes: Int
) {
    view!!.setTextColor(
        activity.resources.getColor(colorRes)
    )
}
