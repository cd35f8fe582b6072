package app.flip

import android.view.View
import com.github.flipzeus.FlipDirection

/** Mirrors a view: HORIZONTAL turns it left to right, VERTICAL upside down; a second flip undoes the first. */
object FlipHelper {
    @JvmStatic
    fun flip(view: View, direction: FlipDirection) {
        if (direction == FlipDirection.HORIZONTAL) view.scaleX = -view.scaleX else view.scaleY = -view.scaleY
    }
}
