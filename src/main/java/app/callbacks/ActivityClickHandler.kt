/*
 * Runs one of nine screen or dialog actions on a click, picked by the integer kind given at
 * construction, and casts target to the type that action needs. A kind paired with the wrong
 * target type throws ClassCastException only when the view is clicked. The actions switch tabs or
 * layouts, launch the eraser or a share intent, open a color picker, rotate a crop view, or merge
 * the splash overlay into the preview and hand it to the photo editor. The handler keeps no state
 * between clicks, and every change lands on the target.
 */
package app.callbacks

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.RectF
import android.view.View
import androidx.core.content.FileProvider
import app.colorpicker.ColorPickerDialog
import app.dialog.picker.CropEditor
import app.dialog.picker.SplashSquareDialog
import app.util.ToastUtils
import com.isseiaoki.simplecropview.CropImageView
import com.belralin.photocolloage.R
import com.belralin.photocolloage.activities.CameraActivity
import com.belralin.photocolloage.activities.DripActivity
import com.belralin.photocolloage.activities.EraserBgActivity
import com.belralin.photocolloage.activities.NeonActivity
import com.belralin.photocolloage.activities.PhotoEditorActivity
import com.belralin.photocolloage.activities.PortraitActivity
import com.belralin.photocolloage.activities.RemoveBgActivity
import com.belralin.photocolloage.activities.ShareActivity
import com.belralin.photocolloage.tools.ToolEditor
import java.io.File

/** Consolidated click handler for activity views — body branches on [kind]. */
class ActivityClickHandler(val target: Any, val kind: Int) : View.OnClickListener {
    /**
     * The clicked view is ignored, so the result depends only on kind and target.
     */
    override fun onClick(view: View?) {
        // Kinds 0 to 7 map to fixed actions, and any other value, negatives included, falls
        // through to applySplash, so target must then be a SplashSquareDialog.
        when (kind) {
            0 -> (target as CameraActivity).finish()
            1 -> showDripBackgroundTab()
            2 -> openEraser()
            3 -> showDetailLayout()
            4 -> openColorPicker()
            5 -> showBackgroundTool()
            6 -> shareToTwitter()
            7 -> rotateCrop()
            else -> applySplash()
        }
    }

    /**
     * Colors the background tab as selected and the style and color tabs as unselected, then shows
     * only backgroundLayout; each !! throws if that view is still null.
     */
    private fun showDripBackgroundTab() {
        val activity = target as DripActivity
        activity.backgroundIcon!!.setColorFilter(activity.getResources().getColor(R.color.button_sele_text_color))
        activity.styleIcon!!.setColorFilter(activity.getResources().getColor(R.color.button_un_sele_text_color))
        activity.colorIcon!!.setColorFilter(activity.getResources().getColor(R.color.button_un_sele_text_color))
        activity.backgroundText!!.setTextColor(activity.getResources().getColor(R.color.button_sele_text_color))
        activity.styleText!!.setTextColor(activity.getResources().getColor(R.color.button_un_sele_text_color))
        activity.colorText!!.setTextColor(activity.getResources().getColor(R.color.button_un_sele_text_color))
        activity.backgroundLayout!!.setVisibility(View.VISIBLE)
        activity.styleLayout!!.setVisibility(View.GONE)
        activity.colorLayout!!.setVisibility(View.GONE)
    }

    private fun openEraser() {
        val activity = target as NeonActivity
        // The bitmap travels through a static field rather than the intent, so it has to be set
        // before the activity starts.
        EraserBgActivity.sourceBitmap = activity.originalBitmap
        val intent = Intent(activity, EraserBgActivity::class.java)
        intent.putExtra("openFrom", "openFromNeon")
        // The eraser's result comes back to the activity's onActivityResult with request code
        // 1024.
        activity.startActivityForResult(intent, 1024)
    }

    private fun showDetailLayout() {
        val activity = target as PhotoEditorActivity
        activity.binding.menuLayout.setVisibility(View.GONE)
        activity.binding.detailLayout.setVisibility(View.VISIBLE)
    }

    private fun openColorPicker() {
        val activity = target as PortraitActivity
        // The picker opens with #0090FF as its starting color.
        ColorPickerDialog(activity, Color.parseColor("#0090FF"), true, PortraitActivity.PortraitCallback(activity))
            .show()
    }

    private fun showBackgroundTool() {
        val activity = target as RemoveBgActivity
        // Every button is reset and every layout hidden first, so after this only the tool layout
        // and the background tool are visible.
        activity.resetButtons()
        activity.hideLayouts()
        activity.binding.toolLayout.setVisibility(View.VISIBLE)
        activity.showBackgroundTool()
        if (activity.binding.optionsLayout.getVisibility() != View.VISIBLE) {
            activity.binding.optionsLayout.setVisibility(View.VISIBLE)
        }
    }

    private fun shareToTwitter() {
        val activity = target as ShareActivity
        // The !! sits outside the try, so a null file throws instead of showing the toast.
        val path = activity.file!!.path
        try {
            // The authority is the package name plus ".provider" and has to match a FileProvider
            // declared for the app, or getUriForFile throws and the catch shows the toast.
            val uri = FileProvider.getUriForFile(
                activity,
                activity.getApplicationContext().getPackageName() + ".provider",
                File(path)
            )
            val intent = Intent("android.intent.action.SEND")
            intent.setType("image/*")
            intent.putExtra("android.intent.extra.STREAM", uri)
            // Limits the share to one app package; if it is not installed, startActivity throws
            // and the catch below reports it.
            intent.setPackage("com.twitter.android")
            activity.startActivity(intent)
        } catch (e: Throwable) {
            ToastUtils.showMessageOnUiThread(activity, activity.getString(2131886187))
        }
    }

    private fun rotateCrop() {
        val cropView = (target as CropEditor).cropImageView!!
        // Each click turns the image a further 90 degrees, so four clicks bring back the starting
        // orientation.
        cropView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D)
    }

    /** Draws the splash layer over the source bitmap and hands the result to the editor. */
    private fun applySplash() {
        val dialog = target as SplashSquareDialog
        val listener = dialog.listener!!
        val splashView = dialog.squareView!!
        val source = dialog.previewBitmap!!
        val width = splashView.width
        val height = splashView.height
        // The overlay is sized to the splash view, not the source. It is later stretched over the
        // source, so a 1080x1440 view over a 2160x2880 source is drawn at 2x.
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // The view's own bitmap is stretched to fill the overlay at the view's size.
        canvas.drawBitmap(splashView.bitmap!!, null, RectF(0f, 0f, width.toFloat(), height.toFloat()), null)
        // Mode 0 draws the sticker only while it is visible, and any other mode replays each
        // stored line path with its own paint.
        if (splashView.getCSplashMode() == 0) {
            val sticker = splashView.getSticker()
            if (sticker != null && sticker.visible) {
                sticker.draw(canvas)
            }
            // This only redraws the on-screen view and has no effect on the overlay already drawn.
            splashView.invalidate()
        } else {
            for (linePath in splashView.linePaths) {
                canvas.drawPath(linePath.path, linePath.paint)
            }
        }
        // The result keeps the source resolution, with the source drawn 1:1 and the overlay
        // stretched over the whole area, so a view whose aspect ratio differs from the source's
        // distorts the overlay.
        val result = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
        val resultCanvas = Canvas(result)
        resultCanvas.drawBitmap(source, null, RectF(0f, 0f, source.width.toFloat(), source.height.toFloat()), null)
        resultCanvas.drawBitmap(bitmap, null, RectF(0f, 0f, source.width.toFloat(), source.height.toFloat()), null)
        // The dialog's listener must be a PhotoEditorActivity, or this cast throws before the
        // image is set.
        val activity = listener as PhotoEditorActivity
        activity.binding.photoEditorView.setImageSource(result)
        // The tool is reset to NONE before the dialog closes.
        activity.currentTool = ToolEditor.NONE
        dialog.dismiss()
    }
}
