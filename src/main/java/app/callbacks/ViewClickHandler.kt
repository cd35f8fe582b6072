/*
 * Serves as one click listener for eight screens: kind chooses the branch, and target is cast to
 * the matching activity or dialog type. Most branches only flip, close or go back. The
 * HomeActivity branch further dispatches on the clicked view's id, and the RemoveBgActivity branch
 * ignores clicks that come within clickInterval of the last accepted one.
 */
package app.callbacks

import android.os.Build
import android.view.View
import app.dialog.picker.BrushDialogFragment
import app.dialog.picker.HslDialog
import app.flip.FlipHelper
import com.github.flipzeus.FlipDirection
import com.karumi.dexter.Dexter
import com.belralin.photocolloage.ad.InterstitialManager
import com.belralin.photocolloage.activities.DripActivity
import com.belralin.photocolloage.activities.HomeActivity
import com.belralin.photocolloage.activities.RemoveBgActivity
import com.belralin.photocolloage.activities.SplashActivity
import com.belralin.photocolloage.photoselector.PhotoSelectorActivity
import com.belralin.photocolloage.templates.PIPActivity
import com.belralin.photocolloage.R

class ViewClickHandler(val target: Any, val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> { // DripActivity: flip horizontally
                val act = target as DripActivity
                // Flips flipView in the horizontal direction through FlipHelper.
                FlipHelper.flip(act.flipView, FlipDirection.HORIZONTAL)
            }
            1 -> { // HomeActivity: home screen buttons
                val act = target as HomeActivity
                when (v.id) {
                    R.id.templates_btn -> {
                        // Below Android 10 (API 29, Q), storage read and write are requested along
                        // with the camera; from Q on, only the camera is requested.
                        val permissions = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) arrayOf("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE") else arrayOf("android.permission.CAMERA")
                        // Dexter reports grant results to HomeActivity.PermissionListener and
                        // request errors to the error listener, and onSameThread delivers those
                        // callbacks on the calling thread.
                        Dexter.withContext(act).withPermissions(*permissions).withListener(HomeActivity.PermissionListener(act)).withErrorListener(com.appsflyer.internal.HomePermissionErrorListener(act)).onSameThread().check()
                    }
                    // Each of these buttons shows an interstitial first and passes a callback tied
                    // to its destination; ids not listed here do nothing.
                    R.id.gallery_btn -> InterstitialManager.showInterstitial(act, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", HomeActivity.GalleryAdCallback(act))
                    R.id.camera_btn -> InterstitialManager.showInterstitial(act, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", HomeActivity.CameraAdCallback(act))
                    R.id.editor_btn -> InterstitialManager.showInterstitial(act, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", HomeActivity.EditorAdCallback(act))
                }
            }
            2 -> { // RemoveBgActivity: run the task for the screen it was opened from
                val act = target as RemoveBgActivity
                // Accepts the click only if clickInterval ms have passed since the last accepted
                // one, then records the new time.
                if (System.currentTimeMillis() - act.lastClickTime >= act.clickInterval) {
                    act.lastClickTime = System.currentTimeMillis()
                    act.loadOpenSource()
                    // openFrom is read after loadOpenSource runs; any value other than
                    // openFromEditor or openFromHome starts no task.
                    if (act.openFrom == "openFromEditor") act.EditorTask().execute()
                    else if (act.openFrom == "openFromHome") act.HomeTask().execute()
                }
            }
            3 -> { // SplashActivity
                val act = target as SplashActivity
                SplashActivity.close(act)
            }
            4 -> { // HslDialog: close
                val frag = target as HslDialog
                frag.dismiss()
            }
            5 -> { // BrushDialogFragment: close
                val frag = target as BrushDialogFragment
                frag.dismiss()
            }
            6 -> { // PhotoSelectorActivity: back
                val act = target as PhotoSelectorActivity
                act.onBackPressed()
            }
            else -> { // PIPActivity: back
                val act = target as PIPActivity
                act.onBackPressed()
            }
        }
    }
}
