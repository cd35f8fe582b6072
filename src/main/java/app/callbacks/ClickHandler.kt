/*
 * Handles clicks from several screens in one listener by switching on `kind` and casting `target`
 * to the screen that kind expects. Kinds 0 to 5 map to BorderActivity, PhotoEditorActivity,
 * RemoveBgActivity, SettingActivity, SplashActivity and MosaicDialog, and every other value is
 * treated as PIPActivity. Each instance is built with a fixed pair, so a kind paired with the
 * wrong target throws ClassCastException on click. Most branches delegate to a method on the
 * target; kinds 0 and the default also restyle views directly.
 */
package app.callbacks

import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import app.colorpicker.ColorPickerDialog
import app.dialog.picker.MosaicDialog
import app.util.ToastUtils
import com.belralin.photocolloage.R
import com.belralin.photocolloage.activities.BorderActivity
import com.belralin.photocolloage.activities.PhotoEditorActivity
import com.belralin.photocolloage.activities.RemoveBgActivity
import com.belralin.photocolloage.activities.SetLanguageActivity
import com.belralin.photocolloage.activities.SettingActivity
import com.belralin.photocolloage.activities.SplashActivity
import com.belralin.photocolloage.templates.PIPActivity

class ClickHandler(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            // Marks the second of four tabs as selected by giving its icon and label the active
            // colour and the other three the inactive colour.
            0 -> {
                val activity = target as BorderActivity
                // Each `!!` throws if that view property is still null, so this must run only
                // after the activity has set its views.
                activity.iconView1!!.setColorFilter(activity.resources.getColor(R.color.deactive))
                activity.iconView2!!.setColorFilter(activity.resources.getColor(R.color.active))
                activity.iconView3!!.setColorFilter(activity.resources.getColor(R.color.deactive))
                activity.iconView4!!.setColorFilter(activity.resources.getColor(R.color.deactive))

                activity.label1!!.setTextColor(activity.resources.getColor(R.color.deactive))
                activity.label2!!.setTextColor(activity.resources.getColor(R.color.active))
                activity.label3!!.setTextColor(activity.resources.getColor(R.color.deactive))
                activity.label4!!.setTextColor(activity.resources.getColor(R.color.deactive))

                // Only option4 and option6 stay visible for this tab; the other five panels are
                // hidden.
                activity.binding.option2.visibility = View.GONE
                activity.binding.option3.visibility = View.GONE
                activity.binding.option4.visibility = View.VISIBLE
                activity.binding.option5.visibility = View.GONE
                activity.binding.option6.visibility = View.VISIBLE
                activity.binding.option7.visibility = View.GONE
                activity.binding.option8.visibility = View.GONE
            }
            1 -> {
                val activity = target as PhotoEditorActivity
                // Opens the picker starting at #0090FF, and the activity's ColorListener receives
                // the chosen colour.
                ColorPickerDialog(
                    activity, Color.parseColor("#0090FF"), true,
                    activity.ColorListener()
                ).show()
            }
            2 -> {
                val activity = target as RemoveBgActivity
                try {
                    // The module is set before launching, so it is already in place when the
                    // result for request code 20 arrives.
                    activity.module = RemoveBgActivity.MODULE.BACKGROUND
                    val photoPickerIntent = Intent(Intent.ACTION_PICK)
                    // The wildcard MIME type limits the picker to images of any format.
                    photoPickerIntent.type = "image/*"
                    if (activity.intent.resolveActivity(activity.packageManager) != null) {
                        activity.startActivityForResult(photoPickerIntent, 20)
                    }
                } catch (e: Exception) {
                    ToastUtils.showMessageOnUiThread(activity, activity.getString(R.string.error_message))
                }
            }
            3 -> {
                val activity = target as SettingActivity
                // The language screen opens on top of settings, which stays in the back stack.
                activity.startActivity(Intent(activity, SetLanguageActivity::class.java))
            }
            4 -> {
                val activity = target as SplashActivity
                // The clicked view is passed on as received and may be null.
                activity.hideHint(v)
            }
            5 -> {
                (target as MosaicDialog).dismiss()
            }
            else -> {
                // Any kind above 5, or any negative value, lands here.
                val activity = target as PIPActivity
                activity.refreshLayout()
                val icon = activity.findViewById<ImageView>(R.id.ivcg)
                // MULTIPLY multiplies the icon's pixels by the primary colour, so white areas take
                // that colour and transparent areas stay transparent.
                icon.setColorFilter(ContextCompat.getColor(activity, R.color.colorPrimary), PorterDuff.Mode.MULTIPLY)
                val label = activity.findViewById<TextView>(R.id.tvc)
                label.setTextColor(activity.resources.getColor(R.color.colorPrimary))
                // resetState runs after the highlight is applied, at the end of this branch.
                activity.resetState()
            }
        }
    }
}
