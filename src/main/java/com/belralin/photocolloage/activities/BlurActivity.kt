package com.belralin.photocolloage.activities

import android.content.Context
import android.graphics.Matrix
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.graphics.Bitmap

/** Skeleton of part 10's blur screen: only what the editor's effect strip uses, so that it compiles. */
class BlurActivity : BaseActivity() {
    companion object {
        @JvmField
        var sourceBitmap: Bitmap? = null

        // Integrator: the strength bar DialogDismissClickListener resets.
        @JvmField
        var progressBar: ProgressBar? = null

        // Integrator: what the blur and erase tabs (ClickDispatcher 0, ClickActionListener 0) use.
        @JvmField var blurBitmap: Bitmap? = null
        @JvmField var originalBitmap: Bitmap? = null
        @JvmField var blurView: BlurView? = null
    }

    // Integrator: what EditorClickListener kind 0 and DialogDismissClickListener use.
    var blurIcon: ImageView? = null
    var eraseIcon: ImageView? = null
    var zoomIcon: ImageView? = null
    var blurText: TextView? = null
    var eraseText: TextView? = null
    var zoomText: TextView? = null
    var brushSelected = true
    var savedProgress = 0
    var lastAdTime = 0L
    var adIntervalMillis = 30_000L

    /** The painting view (skeleton): strokes paint brushBitmap over the picture. */
    class BlurView(context: Context) : View(context) {
        var mode = 0
        var brushBitmap: Bitmap? = null
        var viewMatrix: Matrix? = Matrix()
        val matrixValues = FloatArray(9)
        fun refresh() = invalidate()
    }

    /** After the apply interstitial (shown or not); its own part saves the result. */
    class BlurCallback(private val activity: BlurActivity) : (Boolean) -> Unit {
        override fun invoke(shown: Boolean) {}
    }
}
