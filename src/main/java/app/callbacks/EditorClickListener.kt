/*
 * Routes a click to an editor screen or dialog chosen by actionId. target is typed as
 * View.OnCreateContextMenuListener, which both Activity and Dialog implement. Branches open a
 * color picker, dismiss a dialog, go back or home, show an interstitial at most once per interval,
 * or undo one mosaic stroke. The listener keeps no state; each click reads and writes fields on
 * the target.
 */
package app.callbacks

import android.app.Dialog
import android.graphics.Color
import android.view.View
import app.colorpicker.ColorPickerDialog
import app.dialog.picker.MosaicDialog
import com.belralin.photocolloage.R
import com.belralin.photocolloage.activities.BlurActivity
import com.belralin.photocolloage.activities.BorderActivity
import com.belralin.photocolloage.activities.DoubleActivity
import com.belralin.photocolloage.activities.RemoveBgActivity
import com.belralin.photocolloage.activities.ShareActivity
import com.belralin.photocolloage.activities.SplashActivity
import com.belralin.photocolloage.ad.InterstitialManager

/**
 * actionId picks both the action and the type that target is cast to. A mismatched pair throws
 * ClassCastException. Any id outside 0–5 is treated as an MosaicDialog.
 */
class EditorClickListener(
    private val target: View.OnCreateContextMenuListener,
    private val actionId: Int
    ) : View.OnClickListener {

    override fun onClick(v: View) {
        when (actionId) {
        0 -> { val activity = target as BlurActivity
            // Show the ad at most once per interval
            if (System.currentTimeMillis() - activity.lastAdTime >= activity.adIntervalMillis) {
                // The time is stored before the ad is shown, so a failed show still blocks
                // retries. For example, with an interval of 60000 and the last ad at t=0, a click
                // at 30000 does nothing and a click at 60000 shows.
                activity.lastAdTime = System.currentTimeMillis()
                InterstitialManager.showInterstitial(activity, "YOUR_BLUR_AD_UNIT_ID", BlurActivity.BlurCallback(activity))
            }
        }
        1 -> { val activity = target as BorderActivity
            // The chosen color reaches BorderActivity only through the BorderCallback passed here.
            ColorPickerDialog(activity, Color.parseColor("#0090FF"), true, BorderActivity.BorderCallback(activity)).show()
        }
        2 -> { val activity = target as DoubleActivity
            activity.onBackPressed()
        }
        3 -> { val dialog = target as Dialog
            dialog.dismiss()
        }
        4 -> { val activity = target as ShareActivity
            activity.returnToHome()
        }
        5 -> { val activity = target as SplashActivity
            ColorPickerDialog(activity, activity.resources.getColor(R.color.accent_color), true, SplashActivity.SplashCallback(activity)).show()
        }
        else -> {val loader = target as MosaicDialog
            // Undo the last drawn path
            val mosaicView = loader.mosaicView
            val undoStack = mosaicView.undoStack
            // An empty undo stack makes the click do nothing.
            if (!undoStack.empty()) {
                val path = undoStack.pop()
                // The path moves to redoStack so it can be restored, and leaves drawnPaths before
                // invalidate asks for a redraw.
                mosaicView.redoStack.push(path)
                mosaicView.drawnPaths.remove(path)
                mosaicView.invalidate()
            }
        }}
    }
}
