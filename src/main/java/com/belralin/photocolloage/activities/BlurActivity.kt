package com.belralin.photocolloage.activities

import android.widget.ProgressBar
import android.graphics.Bitmap

/** Skeleton of part 10's blur screen: only what the editor's effect strip uses, so that it compiles. */
class BlurActivity : BaseActivity() {
    companion object {
        @JvmField
        var sourceBitmap: Bitmap? = null

        // Integrator: the strength bar DialogDismissClickListener resets.
        @JvmField
        var progressBar: ProgressBar? = null
    }

    // Integrator: what EditorClickListener kind 0 and DialogDismissClickListener use.
    var savedProgress = 0
    var lastAdTime = 0L
    var adIntervalMillis = 30_000L

    /** After the apply interstitial (shown or not); its own part saves the result. */
    class BlurCallback(private val activity: BlurActivity) : (Boolean) -> Unit {
        override fun invoke(shown: Boolean) {}
    }
}
