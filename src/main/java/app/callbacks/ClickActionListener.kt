/*
 * Handles clicks for several screens with one listener class. The behavior is picked by actionId,
 * which is fixed at construction. target is cast to the screen type that actionId expects, so
 * pairing an id with the wrong object fails with a ClassCastException only when the view is
 * clicked. Ids 0 and 4 recolor a tab row and switch state, 1 throttles clicks and starts an
 * export, 2 and 3 launch other screens, and every other id goes back from the collage photo
 * selector.
 */
package app.callbacks

import android.content.Intent
import android.view.View
import androidx.core.content.FileProvider
import com.belralin.photocolloage.activities.BlurActivity
import com.belralin.photocolloage.activities.EraserBgActivity
import com.belralin.photocolloage.activities.PhotoEditorActivity
import com.belralin.photocolloage.activities.PortraitActivity
import com.belralin.photocolloage.activities.ShareActivity
import com.belralin.photocolloage.fragment.RatioFragment
import com.belralin.photocolloage.photoselector.CollagePhotoSelectorActivity
import permission.PermissionHelper
import app.util.ToastUtils

class ClickActionListener(
    private val target: Any,
    private val actionId: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (actionId) {
            0 -> {
                val activity = target as BlurActivity

                // The erase item gets color 2131100127 while blur and zoom get 2131099800, the
                // same pairing action 4 gives its border item against the rest.
                activity.blurIcon?.setColorFilter(activity.resources.getColor(2131099800))
                activity.eraseIcon?.setColorFilter(activity.resources.getColor(2131100127))
                activity.zoomIcon?.setColorFilter(activity.resources.getColor(2131099800))
                activity.blurText?.setTextColor(activity.resources.getColor(2131099800))
                activity.eraseText?.setTextColor(activity.resources.getColor(2131100127))
                activity.zoomText?.setTextColor(activity.resources.getColor(2131099800))
                // Clears the brush flag, then puts the shared static blurView in mode 0 with the
                // original bitmap as its brush before refreshing it.
                activity.brushSelected = false

                val blurView = BlurActivity.blurView
                blurView?.mode = 0
                blurView!!.brushBitmap = BlurActivity.originalBitmap
                // Copies the nine values of viewMatrix into blurView.matrixValues ahead of
                // refresh().
                blurView.viewMatrix!!.getValues(blurView.matrixValues)
                BlurActivity.blurView?.refresh()
            }

            1 -> {
                val activity = target as PhotoEditorActivity

                // Drops clicks that come within clickInterval ms of the last accepted one: with an
                // interval of 1000 and a click 400 ms after the last, 400 < 1000 and nothing
                // happens.
                if (System.currentTimeMillis() - activity.lastClickTime
                    < activity.clickInterval
                ) {
                    return
                }

                // The time is stamped before the permission check, so a click refused for lack of
                // permission still starts a new interval.
                activity.lastClickTime = System.currentTimeMillis()
                if (PermissionHelper.hasPermission(activity)) {
                    activity.ExportTask().execute()
                }
            }

            2 -> {
                val activity = target as PortraitActivity

                // The bitmap is handed over through a static field instead of the intent, where
                // TaskRunnable task 0 reads it; request code 1024 tags the returned result.
                EraserBgActivity.sourceBitmap = activity.bitmap
                val eraserIntent =
                    Intent(activity, EraserBgActivity::class.java)
                eraserIntent.putExtra("openFrom", "openFromArt")
                activity.startActivityForResult(eraserIntent, 1024)
            }

            3 -> {
                val activity = target as ShareActivity
                try {
                    val viewIntent = Intent()
                    viewIntent.action = "android.intent.action.VIEW"

                    // FileProvider.getUriForFile needs this authority to match a provider the app
                    // declares and the file to lie under its configured paths, otherwise it throws
                    // into the catch below.
                    val authority =
                        activity.applicationContext.packageName + ".provider"

                    val contentUri = FileProvider.getUriForFile(
                        activity.applicationContext,
                        authority,
                        activity.file!!
                    )
                    viewIntent.setDataAndType(contentUri, "image/*")
                    // Lets the viewing app read and write the content URI without storage access
                    // of its own.
                    viewIntent.addFlags(
                        Intent.FLAG_GRANT_READ_URI_PERMISSION or
                                Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    )
                    activity.startActivity(viewIntent)
                } catch (e: Throwable) {
                    // Any failure here, including a null file or no app able to view the
                    // image, ends in a message instead of a crash.
                    ToastUtils.showMessageOnUiThread(
                        activity,
                        activity.getString(2131886205)
                    )
                }
            }

            4 -> {
                val fragment = target as RatioFragment
                // Shows only the border panel and gives the border item 2131100127 while the
                // ratio, background and blur items get 2131099800; no blur panel's visibility is
                // changed here.
                fragment.ratioPanel!!.visibility = View.GONE
                fragment.borderPanel!!.visibility = View.VISIBLE
                fragment.backgroundPanel!!.visibility = View.GONE
                fragment.ratioIcon!!.setColorFilter(fragment.resources.getColor(2131099800))
                fragment.borderIcon!!.setColorFilter(fragment.resources.getColor(2131100127))
                fragment.backgroundIcon!!.setColorFilter(fragment.resources.getColor(2131099800))
                fragment.blurIcon!!.setColorFilter(fragment.resources.getColor(2131099800))
                fragment.ratioText!!.setTextColor(fragment.resources.getColor(2131099800))
                fragment.borderText!!.setTextColor(fragment.resources.getColor(2131100127))
                fragment.backgroundText!!.setTextColor(fragment.resources.getColor(2131099800))
                fragment.blurText!!.setTextColor(fragment.resources.getColor(2131099800))
            }

            else -> {
                // Any actionId outside 0 to 4 lands here.
                val activity = target as CollagePhotoSelectorActivity
                activity.onBackPressed()
            }
        }
    }
}
