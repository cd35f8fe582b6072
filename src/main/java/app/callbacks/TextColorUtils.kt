package app.callbacks

import android.widget.TextView
import com.belralin.photocolloage.activities.SplashActivity

fun buildStringBuilder(
    capacity: Int,
    startIconDescription: String,
    swapEnd: String,
    edge: String,
    style: String
): StringBuilder {
    // capacity only sets the initial capacity. The builder holds the four strings in order.
    return StringBuilder(capacity)
        .append(startIconDescription)
        .append(swapEnd)
        .append(edge)
        .append(style)
}

fun tintText(
    view: TextView?,
    activity: SplashActivity,
    colorRes: Int
) {
    // A null view throws. colorRes is a resource id.
    view!!.setTextColor(activity.resources.getColor(colorRes))
}
