/*
 * Dispatches view clicks for several editor screens by actionId, casting target to the type each
 * action needs. The actions open a color picker for the drip screen and switch the neon screen's
 * list and tab. They also end SplashActivity either by returning or by saving, and close dialogs.
 * The default case flattens the brush dialog's drawing onto its preview bitmap and hands the
 * result to the photo editor.
 */
package app.callbacks

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.RectF
import android.view.View
import androidx.core.app.ResultSlot
import com.belralin.photocolloage.R
import com.belralin.photocolloage.activities.DripActivity
import com.belralin.photocolloage.activities.NeonActivity
import com.belralin.photocolloage.activities.PhotoEditorActivity
import com.belralin.photocolloage.activities.RemoveBgActivity
import com.belralin.photocolloage.activities.SettingActivity
import com.belralin.photocolloage.activities.SplashActivity
import com.belralin.photocolloage.tools.ToolEditor
import app.dialog.picker.CropEditor
import app.dialog.picker.BrushDialogFragment
import app.colorpicker.ColorPickerDialog

class ViewDispatchListener(
    @JvmField val target: Any,
    @JvmField val actionId: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (actionId) {
            0 -> {
                val activity = target as DripActivity
                // Opens a color picker at the fixed starting color; the picked color goes to
                // DripActivity.ColorPickListener.
                ColorPickerDialog(
                    activity, Color.parseColor("#0090FF"), true,
                    DripActivity.ColorPickListener(activity)
                ).show()
            }
            // Replaces the adapter's names in place with selectedNames and redraws the list, then
            // marks tab 5 in appColor against tabs 2 to 4 in purple_500; icon1 and label1 are not
            // touched.
            1 -> {
                val activity = target as NeonActivity
                val adapter = activity.adapter!!
                val selectedNames = activity.selectedNames
                val names = adapter.names
                names.clear()
                names.addAll(selectedNames!!)
                adapter.notifyDataSetChanged()
                activity.icon2!!.setColorFilter(activity.resources.getColor(R.color.purple_500))
                activity.icon3!!.setColorFilter(activity.resources.getColor(R.color.purple_500))
                activity.icon4!!.setColorFilter(activity.resources.getColor(R.color.purple_500))
                activity.icon5!!.setColorFilter(activity.resources.getColor(R.color.appColor))
                activity.label2!!.setTextColor(
                    activity.resources.getColor(R.color.purple_500)
                )
                activity.label3!!.setTextColor(
                    activity.resources.getColor(R.color.purple_500)
                )
                activity.label4!!.setTextColor(
                    activity.resources.getColor(R.color.purple_500)
                )
                activity.label5!!.setTextColor(
                    activity.resources.getColor(R.color.appColor)
                )
                activity.panel1!!.visibility = View.GONE
                activity.panel2!!.visibility = View.VISIBLE
            }
            2 -> (target as RemoveBgActivity).onBackPressed()
            3 -> (target as SettingActivity).finish()
            4 -> {
                val activity = target as SplashActivity
                // openFrom decides how the screen ends: from the editor the result returns through
                // ResultSlot with RESULT_OK and MESSAGE "done", from home SaveTask runs, and any
                // other value does nothing.
                if (activity.openFrom == "openFromEditor") {
                    // A null resultBitmap leaves ResultSlot.bitmap as it was, so the editor may
                    // read an older bitmap.
                    if (SplashActivity.splashView!!.resultBitmap != null) {
                        ResultSlot.bitmap =
                            SplashActivity.splashView!!.resultBitmap
                    }
                    val intent = Intent(activity, PhotoEditorActivity::class.java)
                    intent.putExtra("MESSAGE", "done")
                    activity.setResult(Activity.RESULT_OK, intent)
                    activity.finish()
                } else if (activity.openFrom == "openFromHome") {
                    activity.SaveTask().execute()
                }
            }
            5 -> (target as CropEditor).dismiss()
            else -> {
                // square must be laid out, since Bitmap.createBitmap throws on a width or height
                // of 0.
                val fragment = target as BrushDialogFragment
                val editorHost = fragment.listener!!
                val square = fragment.squareView!!
                val baseBitmap = fragment.previewBitmap!!
                val width = square.width
                val height = square.height
                // Draw the square layer at its view size
                val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                canvas.drawBitmap(
                    square.bitmap!!, null,
                    RectF(0f, 0f, width.toFloat(), height.toFloat()), null
                )
                // Mode 0 draws the sticker only when it exists and is visible; any other mode
                // draws every stored line path with its own paint.
                if (square.getCSplashMode() == 0) {
                    val brushShape = square.getSticker()
                    if (brushShape != null && brushShape.visible) {
                        brushShape.draw(canvas)
                    }
                    square.invalidate()
                } else {
                    for (linePath in square.linePaths) {
                        canvas.drawPath(linePath.path, linePath.paint)
                    }
                }
                // Put the layer over the base bitmap at the base bitmap's size
                val result = Bitmap.createBitmap(
                    baseBitmap.width, baseBitmap.height,
                    Bitmap.Config.ARGB_8888
                )
                val resultCanvas = Canvas(result)
                resultCanvas.drawBitmap(
                    baseBitmap, null,
                    RectF(0f, 0f, baseBitmap.width.toFloat(), baseBitmap.height.toFloat()), null
                )
                // The layer is stretched from view size to base size: a 540x540 view over a
                // 1080x1080 base covers 2x2 base pixels per layer pixel, and differing aspect
                // ratios distort it.
                resultCanvas.drawBitmap(
                    bitmap, null,
                    RectF(0f, 0f, baseBitmap.width.toFloat(), baseBitmap.height.toFloat()), null
                )
                // listener must be a PhotoEditorActivity; the tool is reset to NONE before the
                // dialog closes.
                val editorActivity = editorHost as PhotoEditorActivity
                editorActivity.binding.photoView.setImageSource(result)
                editorActivity.currentTool = ToolEditor.NONE
                fragment.dismiss()
            }
        }
    }
}
