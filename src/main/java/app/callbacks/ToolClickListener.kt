/*
 * Handles clicks for three screens and picks the action from the integer kind, casting target to
 * the type that action needs. Kind 0 opens the system image picker from the drip screen. Kind 1
 * switches the neon screen to its neon tool. Any other kind starts the crop editor's crop task.
 */
package app.callbacks

import android.content.Intent
import android.view.View
import app.dialog.picker.CropEditor
import app.util.ToastUtils
import com.belralin.photocolloage.R
import com.belralin.photocolloage.activities.DripActivity
import com.belralin.photocolloage.activities.NeonActivity

/**
 * Button/tool click handler for editor activities (Drip open-gallery, Neon
 * switch-tool, CropEditor crop task); branches on [kind].
 */
class ToolClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Any kind other than 0 or 1 is treated as a crop request, so target must then be a
        // CropEditor.
        when (kind) {
            0 -> openGallery()
            1 -> switchTool()
            else -> startCropTask()
        }
    }

    private fun openGallery() {
        val activity = target as DripActivity
        try {
            // The picked image comes back to onActivityResult with request code 20; if no app can
            // handle the pick, the exception becomes an "error" toast.
            val intent = Intent("android.intent.action.PICK")
            intent.setType("image/*")
            activity.startActivityForResult(intent, 20)
        } catch (e: Exception) {
            ToastUtils.showMessageOnUiThread(activity, "error")
        }
    }

    private fun switchTool() {
        val activity = target as NeonActivity
        // The icon list is reset to the activity's icons before the buttons are restyled.
        activity.iconAdapter!!.setIcons(activity.icons)
        activity.eraserIcon!!.setColorFilter(activity.getResources().getColor(R.color.button_un_sele_text_color))
        activity.backgroundIcon!!.setColorFilter(activity.getResources().getColor(R.color.button_un_sele_text_color))
        // Neon is marked selected and the other three are dimmed; only the neon and background
        // layouts change visibility, and any other layout keeps its current state.
        activity.neonIcon!!.setColorFilter(activity.getResources().getColor(R.color.button_sele_text_color))
        activity.shapeIcon!!.setColorFilter(activity.getResources().getColor(R.color.button_un_sele_text_color))
        activity.eraserText!!.setTextColor(activity.getResources().getColor(R.color.button_un_sele_text_color))
        activity.backgroundText!!.setTextColor(activity.getResources().getColor(R.color.button_un_sele_text_color))
        activity.neonText!!.setTextColor(activity.getResources().getColor(R.color.button_sele_text_color))
        activity.shapeText!!.setTextColor(activity.getResources().getColor(R.color.button_un_sele_text_color))
        activity.neonLayout!!.setVisibility(View.VISIBLE)
        activity.backgroundLayout!!.setVisibility(View.GONE)
    }

    private fun startCropTask() {
        val editor = target as CropEditor
        // Each click builds a new CropTask from the editor and runs it.
        editor.CropTask().execute()
    }
}
