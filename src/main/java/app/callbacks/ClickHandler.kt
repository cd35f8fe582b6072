package app.callbacks

import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import app.colorpicker.ColorPickerDialog
import app.dialog.picker.AsyncLoader
import app.util.ToastUtils
import com.belralin.photocolloage.R
import com.belralin.photocolloage.activities.BorderActivity
import com.belralin.photocolloage.activities.PhotoEditorActivity
import com.belralin.photocolloage.activities.RemoveBgActivity
import com.belralin.photocolloage.activities.SetLanguageActivity
import com.belralin.photocolloage.activities.SettingActivity
import com.belralin.photocolloage.activities.SplashActivity
import com.belralin.photocolloage.templates.PIPActivity

/**
 * kind selects both the branch and the type target is cast to; a mismatched pair throws
 * ClassCastException.
 */
class ClickHandler(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val b = target as BorderActivity
                // Highlights the second icon and label and dims the other three, so exactly one
                // tab reads as active.
                b.iconView1!!.setColorFilter(b.resources.getColor(R.color.deactive))
                b.iconView2!!.setColorFilter(b.resources.getColor(R.color.active))
                b.iconView3!!.setColorFilter(b.resources.getColor(R.color.deactive))
                b.iconView4!!.setColorFilter(b.resources.getColor(R.color.deactive))

                b.label1!!.setTextColor(b.resources.getColor(R.color.deactive))
                b.label2!!.setTextColor(b.resources.getColor(R.color.active))
                b.label3!!.setTextColor(b.resources.getColor(R.color.deactive))
                b.label4!!.setTextColor(b.resources.getColor(R.color.deactive))

                // Only tabThree and tabFive stay visible for this tab; the other five panels are
                // hidden.
                b.binding.option2.visibility = View.GONE
                b.binding.option3.visibility = View.GONE
                b.binding.option4.visibility = View.VISIBLE
                b.binding.option5.visibility = View.GONE
                b.binding.option6.visibility = View.VISIBLE
                b.binding.option7.visibility = View.GONE
                b.binding.option8.visibility = View.GONE
            }
            1 -> {
                val p = target as PhotoEditorActivity
                // Opens the picker preset to #0090FF, with results going to the editor's
                // ColorListener.
                ColorPickerDialog(
                    p, Color.parseColor("#0090FF"), true,
                    p.ColorListener()
                ).show()
            }
            2 -> {
                val a = target as RemoveBgActivity
                try {
                    // Set before launching so the result for request 20 is treated as a background
                    // pick.
                    a.module = RemoveBgActivity.MODULE.BACKGROUND
                    val photoPickerIntent = Intent(Intent.ACTION_PICK)
                    photoPickerIntent.type = "image/*"
                    if (a.intent.resolveActivity(a.packageManager) != null) {
                        a.startActivityForResult(photoPickerIntent, 20)
                    }
                } catch (e: Exception) {
                    ToastUtils.showMessageOnUiThread(a, a.getString(R.string.error_message))
                }
            }
            3 -> {
                val s = target as SettingActivity
                s.startActivity(Intent(s, SetLanguageActivity::class.java))
            }
            4 -> {
                val s = target as SplashActivity
                s.hideHint(v)
            }
            5 -> {
                (target as AsyncLoader).dismiss()
            }
            else -> {
                val p = target as PIPActivity
                p.refreshLayout()
                val tvcg = p.findViewById<ImageView>(R.id.ivcg)
                // Tints the selected icon with colorPrimary via MULTIPLY and gives its label the
                // same color.
                tvcg.setColorFilter(ContextCompat.getColor(p, R.color.colorPrimary), PorterDuff.Mode.MULTIPLY)
                val tvc = p.findViewById<TextView>(R.id.tvc)
                tvc.setTextColor(p.resources.getColor(R.color.colorPrimary))
                // Called last, after the highlight is applied.
                p.resetState()
            }
        }
    }
}
