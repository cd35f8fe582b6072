package app.callbacks

import android.app.Dialog
import android.view.View
import app.dialog.picker.MosaicDialog
import com.belralin.photocolloage.activities.BlurActivity
import com.belralin.photocolloage.activities.BorderActivity
import com.belralin.photocolloage.activities.PortraitActivity
import com.belralin.photocolloage.activities.ShareActivity

/**
 * Simple back/close handler for several screens, branching on [kind]:
 * - 0 BlurActivity back
 * - 1 BorderActivity back
 * - 2 dialog dismiss
 * - 3 PortraitActivity back
 * - 4 ShareActivity close
 * - else restores the last removed path on the MosaicDialog mosaic view
 */
class BackClickListener(val target: View.OnCreateContextMenuListener, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            // finish() runs after onBackPressed, so the screen closes whatever the back handling
            // did.
            0 -> {
                val activity = target as BlurActivity
                activity.onBackPressed()
                activity.finish()
            }
            1 -> (target as BorderActivity).onBackPressed()
            2 -> (target as Dialog).dismiss()
            3 -> (target as PortraitActivity).onBackPressed()
            4 -> (target as ShareActivity).finish()
            else -> {
                val brushView = (target as MosaicDialog).mosaicView
                // Redo: the newest undone path goes back onto the drawn and history stacks, so it
                // can be undone again. An empty redo stack does nothing.
                if (!brushView.redoStack.empty()) {
                    val linePath = brushView.redoStack.pop()
                    brushView.drawnPaths.push(linePath)
                    brushView.undoStack.push(linePath)
                    brushView.invalidate()
                }
            }
        }
    }
}
