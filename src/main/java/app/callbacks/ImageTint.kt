/*
 * Tints an image view with a color resource, and a null view throws NullPointerException.
 */
package app.callbacks

import android.widget.ImageView
import com.belralin.photocolloage.activities.EraserBgActivity

fun tintImage(
    view: ImageView?,
    activity: EraserBgActivity,
    colorRes: Int
) {
    view!!.setColorFilter(
        activity.resources.getColor(colorRes)
    )
}
