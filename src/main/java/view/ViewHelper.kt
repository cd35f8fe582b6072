package view

import android.view.View
import androidx.core.view.ViewCompat
import java.util.WeakHashMap

object ViewHelper {
    @JvmField
    val viewStates = WeakHashMap<View, Boolean>()

    /** Whether a view has been laid out, so that it can take a sticker at once. */
    object AttachChecker {
        fun isAttached(view: View): Boolean = ViewCompat.isLaidOut(view)

        fun isLaidOut(view: View): Boolean = isAttached(view)
    }

    @JvmField
    val compat = AttachChecker
}
