package app.callbacks

import android.widget.TextView
import com.belralin.photocolloage.activities.SplashActivity

fun buildStringBuilder(
    view: Int,
    startIconDescription: String,
    swapEnd: String,
    edge: String,
    style: String
): StringBuilder {
    // view only sets the initial capacity. The builder holds the four strings in order.
    return StringBuilder(view)
        .append(startIconDescription)
        .append(swapEnd)
        .append(edge)
        .append(style)
}

fun tintText(
    view: TextView?,
    activity: SplashActivity,
    accentColor1: Int
) {
    // A null view throws. accentColor1 is a resource id.
    view!!.setTextColor(activity.resources.getColor(accentColor1))
}
