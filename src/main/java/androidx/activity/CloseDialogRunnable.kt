package androidx.activity

import android.app.ProgressDialog

/** Closes the eraser's load dialog (kind 5), which builds its screen (EraserDismissListener). */
class CloseDialogRunnable(@JvmField val dialog: ProgressDialog, @JvmField val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            5 -> dialog.dismiss()
        }
    }
}
