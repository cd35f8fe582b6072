/*
 * Shows or hides the owner task's progress bar; GONE also frees its layout space.
 */
package app.segmentation

import android.view.View

class VisibilityRunnable(@JvmField val visible: Boolean, @JvmField val owner: SegmentationTask) : Runnable {
        override fun run() {
            if (visible) {
                owner.progressBar?.visibility = View.VISIBLE
            } else {
                owner.progressBar?.visibility = View.GONE
            }
        }
    }
