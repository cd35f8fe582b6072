package app.callbacks

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.belralin.photocolloage.activities.SplashActivity

/** View helpers: inflating, building strings, tinting. */
object ViewUtils {
    /**
     * Inflates using the parent's context. description only names the value in the exception
     * message.
     */
    @JvmStatic
    fun inflateView(
        parent: ViewGroup,
        layoutResId: Int,
        root: ViewGroup?,
        attachToRoot: Boolean,
        description: String
    ): View {
        return LayoutInflater.from(parent.context).inflate(
            layoutResId,
            root,
            attachToRoot
        ) ?: throw NullPointerException("$description must not be null")
    }

    @JvmStatic
    fun startBuilder(text: String): StringBuilder {
        return StringBuilder().append(text)
    }

    @JvmStatic
    fun buildString(
        capacity: Int,
        percent: String,
        monochrome: String,
        points: String,
        byManager: String
    ): String {
        // The Int only sets the builder's initial capacity. It is not part of the returned text.
        return StringBuilder(capacity)
            .append(percent)
            .append(monochrome)
            .append(points)
            .append(byManager)
            .toString()
    }

    @JvmStatic
    fun tintImage(
        view: ImageView?,
        activity: SplashActivity,
        colorRes: Int
    ) {
        // view must not be null. colorRes is a color resource id, not a color value.
        view!!.setColorFilter(activity.resources.getColor(colorRes))
    }
}
