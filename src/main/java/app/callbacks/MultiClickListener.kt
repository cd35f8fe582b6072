/*
 * Serves as one click listener for eight screens: kind picks the branch, and target is cast to
 * that branch's activity or dialog type, so the two must match. Branches change the target's own
 * views, start other activities, or launch background work. The last branch accepts a click only
 * after the target's clickInterval has passed since the previous accepted click.
 */
package app.callbacks

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.AsyncTask
import android.view.View
import app.dialog.picker.HslDialog
import app.gallery.ExportTask
import permission.PermissionHelper
import app.util.ToastUtils
import com.belralin.photocolloage.activities.BorderActivity
import com.belralin.photocolloage.activities.CameraResultActivity
import com.belralin.photocolloage.activities.EraserBgActivity
import com.belralin.photocolloage.activities.HomeActivity
import com.belralin.photocolloage.activities.PhotoEditorActivity
import com.belralin.photocolloage.activities.RemoveBgActivity
import com.belralin.photocolloage.activities.SettingActivity
import com.belralin.photocolloage.activities.SplashActivity
import com.belralin.photocolloage.templates.PIPActivity
import com.belralin.photocolloage.tools.ToolEditor
import com.belralin.photocolloage.R

class MultiClickListener(val target: Any, val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> { // BorderActivity
                val act = target as BorderActivity
                // Marks the first of four tabs as selected by tinting its icon and label white and
                // the other three black_2.
                act.iconView1!!.setColorFilter(act.getResources().getColor(R.color.white))
                act.iconView2!!.setColorFilter(act.getResources().getColor(R.color.black_2))
                act.iconView3!!.setColorFilter(act.getResources().getColor(R.color.black_2))
                act.iconView4!!.setColorFilter(act.getResources().getColor(R.color.black_2))
                act.label1!!.setTextColor(act.getResources().getColor(R.color.white))
                act.label2!!.setTextColor(act.getResources().getColor(R.color.black_2))
                act.label3!!.setTextColor(act.getResources().getColor(R.color.black_2))
                act.label4!!.setTextColor(act.getResources().getColor(R.color.black_2))
                // In this mode only option rows 3 and 4 stay visible.
                act.binding.option2.visibility = View.GONE
                act.binding.option3.visibility = View.VISIBLE
                act.binding.option4.visibility = View.VISIBLE
                act.binding.option5.visibility = View.GONE
                act.binding.option6.visibility = View.GONE
                act.binding.option7.visibility = View.GONE
                act.binding.option8.visibility = View.GONE
            }
            1 -> { // CameraResultActivity: run the task and finish
                val act = target as CameraResultActivity
                // SaveTask is started before finish is called, so it is launched while the
                // activity is still alive.
                act.SaveTask().execute()
                act.finish()
            }
            2 -> { // HomeActivity: open settings
                val act = target as HomeActivity
                act.startActivity(Intent(act, SettingActivity::class.java))
            }
            3 -> { // RemoveBgActivity: open the eraser
                val act = target as RemoveBgActivity
                // The cut-out the screen shows goes to the eraser through a static field. Only
                // openFrom travels in the intent.
                EraserBgActivity.sourceBitmap = act.resultBitmap
                val intent = Intent(act, EraserBgActivity::class.java)
                intent.putExtra("openFrom", "openFromRemoveBg")
                // The result comes back to RemoveBgActivity's onActivityResult under request code
                // 1024.
                act.startActivityForResult(intent, 1024)
            }
            4 -> { // SettingActivity: send email
                val act = target as SettingActivity
                // SENDTO with a mailto: URI limits the matching apps to those that handle email.
                val intent = Intent("android.intent.action.SENDTO")
                intent.data = Uri.parse("mailto:")
                intent.putExtra("android.intent.extra.EMAIL", arrayOf<String>("support@mail.example"))
                intent.putExtra("android.intent.extra.TEXT", "")
                intent.putExtra("android.intent.extra.SUBJECT", act.getString(R.string.app_name))
                // resolveActivity returns null when no installed app can take the intent, and
                // starting the intent then would throw, so a toast is shown instead.
                if (intent.resolveActivity(act.getPackageManager()) != null) act.startActivity(intent)
                else ToastUtils.showToastOnUiThread(act, R.string.operation_failed_please_check_and_retry)
            }
            5 -> { // SplashActivity
                val act = target as SplashActivity
                // Gives the same first-tab highlight as the BorderActivity branch: the first icon
                // and label are white and the others black_2.
                ViewUtils.tintImage(act.icon1, act, R.color.white)
                ViewUtils.tintImage(act.icon2, act, R.color.black_2)
                ViewUtils.tintImage(act.icon3, act, R.color.black_2)
                ViewUtils.tintImage(act.icon4, act, R.color.black_2)
                tintText(act.label1, act, R.color.white)
                tintText(act.label2, act, R.color.black_2)
                tintText(act.label3, act, R.color.black_2)
                tintText(act.label4, act, R.color.black_2)
                act.overlay!!.setVisibility(View.VISIBLE)
                val splashView = SplashActivity.splashView!!
                // The animation is reset to frame 0 with a duration computed from hintFrames, and
                // the current draw matrix is copied into matrixValues, all before start is called.
                splashView.animFrame = 0
                splashView.duration = SplashActivity.computeDuration(SplashActivity.hintFrames)
                val matrix = splashView.drawMatrix
                matrix!!.getValues(splashView.matrixValues)
                splashView.start()
            }
            6 -> { // HslDialog: apply the selected image
                val frag = target as HslDialog
                val activity = frag.host!!
                // The cast assumes the preview holds a BitmapDrawable; any other drawable type
                // throws ClassCastException.
                val selectedBitmap = (frag.previewImage!!.drawable as BitmapDrawable).bitmap
                val editor = activity as PhotoEditorActivity
                editor.binding.photoView.setImageSource(selectedBitmap)
                // The host must be a PhotoEditorActivity; once the image is applied, the tool
                // resets to NONE and the dialog closes.
                editor.currentTool = ToolEditor.NONE
                frag.dismiss()
            }
            else -> { // PIPActivity: export
                val act = target as PIPActivity
                // With a clickInterval of 1000 and the last accepted click at 5000 ms, a click at
                // 5600 is ignored and one at 6100 runs.
                if (System.currentTimeMillis() - act.lastClickTime >= act.clickInterval) {
                    // The time is stored before the permission check, so a click made without
                    // permission still starts a new waiting window.
                    act.lastClickTime = System.currentTimeMillis()
                    if (PermissionHelper.hasPermission(act)) {
                        // THREAD_POOL_EXECUTOR lets the export run alongside other AsyncTasks
                        // instead of queuing on the default serial executor.
                        ExportTask(act).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
                    }
                }
            }
        }
    }
}
