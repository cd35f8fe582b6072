/*
 * Routes view clicks for several screens through one listener, choosing the behavior by actionId
 * and casting target to the screen that action expects, so a mismatched pair throws
 * ClassCastException. Several actions restyle a bottom bar, marking one tab in appColor and the
 * rest in purple_500, and swap which panels are visible. The others open another screen or a page,
 * or dismiss a dialog.
 */
package app.callbacks

import android.content.Intent
import android.graphics.PorterDuff
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.belralin.photocolloage.R
import com.belralin.photocolloage.activities.BorderActivity
import com.belralin.photocolloage.activities.CameraActivity
import com.belralin.photocolloage.activities.CameraResultActivity
import com.belralin.photocolloage.activities.EraserBgActivity
import com.belralin.photocolloage.activities.RemoveBgActivity
import com.belralin.photocolloage.activities.SettingActivity
import com.belralin.photocolloage.activities.SplashActivity
import com.belralin.photocolloage.templates.PIPActivity
import app.dialog.LoadingDialog

class ViewActionListener(
    @JvmField val target: Any,
    @JvmField val actionId: Int
) : View.OnClickListener {

    /**
     * v is never read; the action depends only on actionId and target.
     */
    override fun onClick(v: View) {
        when (actionId) {
            0 -> {
                // Marks the fourth tab active: iconView4 and label4 take appColor while tabs 1 to 3
                // take purple_500. Of the option panels, only option3 and option6 stay visible.
                val activity = target as BorderActivity
                activity.iconView1!!.setColorFilter(activity.resources.getColor(R.color.purple_500))
                activity.iconView2!!.setColorFilter(activity.resources.getColor(R.color.purple_500))
                activity.iconView3!!.setColorFilter(activity.resources.getColor(R.color.purple_500))
                activity.iconView4!!.setColorFilter(activity.resources.getColor(R.color.appColor))
                activity.label1!!.setTextColor(activity.resources.getColor(R.color.purple_500))
                activity.label2!!.setTextColor(activity.resources.getColor(R.color.purple_500))
                activity.label3!!.setTextColor(activity.resources.getColor(R.color.purple_500))
                activity.label4!!.setTextColor(activity.resources.getColor(R.color.appColor))
                activity.binding.option2.visibility = View.GONE
                activity.binding.option3.visibility = View.VISIBLE
                activity.binding.option4.visibility = View.GONE
                activity.binding.option5.visibility = View.GONE
                activity.binding.option6.visibility = View.VISIBLE
                activity.binding.option7.visibility = View.GONE
                activity.binding.option8.visibility = View.GONE
            }
            // Opens the camera again and finishes the result screen, so going back from the camera
            // does not return to this result.
            1 -> {
                (target as CameraResultActivity).startActivity(
                    Intent(
                        target,
                        CameraActivity::class.java
                    )
                )
                target.finish()
            }
            2 -> {
                val activity = target as RemoveBgActivity
                // The cut-out the screen shows is handed over through static fields rather than the
                // intent, so it must be set before the eraser screen starts. Request code 1024
                // identifies this result when it comes back.
                EraserBgActivity.sourceBitmap = activity.resultBitmap
                activity.startActivityForResult(
                    Intent(
                        activity,
                        EraserBgActivity::class.java
                    ).putExtra("openFrom", "openFromRemoveBg"), 1024
                )
            }
            // Opens the fixed policy page through SettingActivity.openUrl, with the activity as
            // context.
            3 -> (target as SettingActivity).openUrl(
                target,
                "https://maker.example/app/policy"
            )
            // Marks the second tab: icon2 and label2 take appColor, the other three purple_500. It
            // then hides the overlay and puts the shared splashView into mode 0 with the shared
            // selectedColor. The current drawMatrix values are copied into matrixValues before
            // reset() runs; splashView must be non-null throughout.
            4 -> {
                val activity = target as SplashActivity
                ViewUtils.tintImage(activity.icon1, activity, R.color.purple_500)
                ViewUtils.tintImage(activity.icon2, activity, R.color.appColor)
                ViewUtils.tintImage(activity.icon3, activity, R.color.purple_500)
                ViewUtils.tintImage(activity.icon4, activity, R.color.purple_500)
                tintText(activity.label1, activity, R.color.purple_500)
                tintText(activity.label2, activity, R.color.appColor)
                tintText(activity.label3, activity, R.color.purple_500)
                tintText(activity.label4, activity, R.color.purple_500)
                activity.overlay!!.visibility = View.GONE
                SplashActivity.splashView!!.mode = 0
                val splashView = SplashActivity.splashView!!
                splashView.color = SplashActivity.selectedColor
                splashView.drawMatrix!!.getValues(splashView.matrixValues)
                SplashActivity.splashView!!.reset()
            }
            5 -> (target as LoadingDialog).dismiss()
            else -> {
                // Switches PIPActivity to its first option: the template list and info panel
                // close, and option1's icon and label turn red.
                val activity = target as PIPActivity
                activity.hideTemplateList()
                val optionIcon = activity.findViewById<ImageView>(R.id.option1)
                // MULTIPLY multiplies each icon pixel by RedColor, so white areas turn red, dark
                // areas stay dark and transparent areas stay transparent.
                optionIcon.setColorFilter(
                    ContextCompat.getColor(
                        activity,
                        R.color.RedColor
                    ), PorterDuff.Mode.MULTIPLY
                )
                val optionLabel = activity.findViewById<TextView>(R.id.option1_txt)
                optionLabel.setTextColor(activity.resources.getColor(R.color.RedColor))
                activity.hideInfoPanel()
                // stickerPanel can be null here, so it is shown only when present.
                if (activity.stickerPanel != null) {
                    activity.stickerPanel!!.visibility = View.VISIBLE
                }
            }
        }
    }
}
