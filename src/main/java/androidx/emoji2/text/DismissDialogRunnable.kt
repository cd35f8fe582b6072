package androidx.emoji2.text

import android.app.ProgressDialog

/** Closes the eraser's load dialog after a failed load (kind 6). */
class DismissDialogRunnable(@JvmField val dialog: ProgressDialog, @JvmField val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            6 -> dialog.dismiss()
        }
    }
}
