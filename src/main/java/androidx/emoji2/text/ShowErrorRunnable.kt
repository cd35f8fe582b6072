package androidx.emoji2.text

import android.app.ProgressDialog

/**
 * Closes the eraser's load dialog when the picture did not fit in memory (kind 5); the dialog's
 * dismiss listener shows the error.
 */
class ShowErrorRunnable(@JvmField val dialog: ProgressDialog, @JvmField val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            5 -> dialog.dismiss()
        }
    }
}
