/*
 * Handles clicks for several screens through one listener: the constructor's type chooses which
 * class the target is cast to and what runs. Tool tabs recolour their icons and labels so that the
 * tapped one gets colour 2131100127 and the rest get 2131099800. Save buttons start the screen's
 * SaveTask. Any type other than 0 to 6 opens the photo selector's folder popup.
 */
package app.callbacks

import android.view.View

import com.belralin.photocolloage.activities.BlurActivity
import com.belralin.photocolloage.activities.BorderActivity
import com.belralin.photocolloage.activities.DoubleActivity
import com.belralin.photocolloage.activities.PortraitActivity
import com.belralin.photocolloage.activities.ShareActivity
import com.belralin.photocolloage.activities.SplashActivity
import com.belralin.photocolloage.fragment.RatioFragment
import com.belralin.photocolloage.photoselector.FolderPopupWindow
import com.belralin.photocolloage.photoselector.FolderSelectionBridge
import com.belralin.photocolloage.photoselector.PhotoSelectorActivity

import app.util.ToastUtils
import app.callbacks.ViewUtils.tintImage

/**
 * The target must be the class that its type expects, or the cast in onClick throws
 * ClassCastException.
 */
class ClickDispatcher(private val target: Any, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val activity = target as BlurActivity
                activity.blurIcon?.setColorFilter(activity.resources.getColor(2131100127))
                activity.eraseIcon?.setColorFilter(activity.resources.getColor(2131099800))
                activity.zoomIcon?.setColorFilter(activity.resources.getColor(2131099800))
                activity.blurText?.setTextColor(activity.resources.getColor(2131100127))
                activity.eraseText?.setTextColor(activity.resources.getColor(2131099800))
                activity.zoomText?.setTextColor(activity.resources.getColor(2131099800))
                activity.brushSelected = true
                val blurView = BlurActivity.blurView
                blurView?.mode = 0
                blurView!!.brushBitmap = BlurActivity.blurBitmap
                // The view's current matrix is copied into matrixValues before the refresh, so the
                // redraw reads up-to-date values.
                blurView.viewMatrix!!.getValues(blurView.matrixValues)
                BlurActivity.blurView?.refresh()
            }
            1 -> {
                val activity = target as BorderActivity
                // ignore clicks that come too soon after the last one
                if (System.currentTimeMillis() - activity.lastClickTime >= activity.clickInterval) {
                    activity.SaveTask().execute()
                    // lastClickTime is stamped only when a save starts, so ignored taps do not
                    // extend the wait. With a 1000 ms interval, taps at 0, 600 and 1100 ms start
                    // saves at 0 and 1100.
                    activity.lastClickTime = System.currentTimeMillis()
                }
            }
            // There is no time check here, so every tap starts a new SaveTask.
            2 -> (target as DoubleActivity).SaveTask().execute()
            3 -> {
                val activity = target as PortraitActivity
                // While processing, a tap only shows a message and leaves lastClickTime untouched.
                if (activity.isProcessing) {
                    ToastUtils.showMessageOnUiThread(activity, activity.getString(2131886255))
                } else if (System.currentTimeMillis() - activity.lastClickTime >= activity.clickInterval) {
                    activity.SaveTask().execute()
                    activity.lastClickTime = System.currentTimeMillis()
                }
            }
            4 -> (target as ShareActivity).returnToHome()
            5 -> {
                val activity = target as SplashActivity
                tintImage(activity.icon1, activity, 2131099800)
                tintImage(activity.icon2, activity, 2131099800)
                tintImage(activity.icon3, activity, 2131099800)
                tintImage(activity.icon4, activity, 2131100127)
                tintText(activity.label1, activity, 2131099800)
                tintText(activity.label2, activity, 2131099800)
                tintText(activity.label3, activity, 2131099800)
                tintText(activity.label4, activity, 2131100127)
                // The shared splash view switches to mode 1 once the fourth icon and label carry
                // the selected colour.
                SplashActivity.splashView!!.mode = 1
            }
            6 -> {
                val fragment = target as RatioFragment
                // Only the ratio panel is shown, while the border and background panels are
                // hidden. The ratio icon and text take the selected colour.
                fragment.ratioPanel!!.visibility = View.VISIBLE
                fragment.borderPanel!!.visibility = View.GONE
                fragment.backgroundPanel!!.visibility = View.GONE
                fragment.ratioIcon!!.setColorFilter(fragment.resources.getColor(2131100127))
                fragment.borderIcon!!.setColorFilter(fragment.resources.getColor(2131099800))
                fragment.backgroundIcon!!.setColorFilter(fragment.resources.getColor(2131099800))
                fragment.blurIcon!!.setColorFilter(fragment.resources.getColor(2131099800))
                fragment.borderText!!.setTextColor(fragment.resources.getColor(2131099800))
                fragment.backgroundText!!.setTextColor(fragment.resources.getColor(2131099800))
                fragment.blurText!!.setTextColor(fragment.resources.getColor(2131099800))
                fragment.ratioText!!.setTextColor(fragment.resources.getColor(2131100127))
            }
            else -> {
                val callback = target as PhotoSelectorActivity.PhotoSelectorCallback
                // The popup receives the callback through the bridge, the full folder list and the
                // current folder's name, and it is anchored to the header bar.
                val bridge = FolderSelectionBridge(callback)
                val activity = callback.activity
                val folders = activity.folders
                // selectedFolderIndex must lie within folders, or this line throws.
                val folderName = folders[activity.selectedFolderIndex].name
                FolderPopupWindow(activity, bridge, folders, folderName)
                    .show(activity.binding.headerBar)
            }
        }
    }
}
