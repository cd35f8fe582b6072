/*
 * Handles a captured camera frame: it crops the frame to a centred square, saves that as a JPEG in
 * the app's external cache, and opens the result screen. That screen gets the file path plus each
 * face filter's selected index and effect config. A null frame is ignored and nothing else
 * happens.
 */
package app.callbacks

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect

import com.belralin.photocolloage.activities.CameraActivity
import com.belralin.photocolloage.activities.CameraResultActivity

import java.io.File
import java.io.FileOutputStream
import java.util.Date

import org.wysaid.view.CameraGLSurfaceView

class CameraCaptureCallback(private val activity: CameraActivity) : CameraGLSurfaceView.TakePictureCallback {
    override fun takePictureOK(data: Bitmap?) {
        if (data != null) {
            // The square's side is the frame width. For a 1080x1920 frame the source rect spans
            // rows 420 to 1500, which is the vertical middle.
            val target = Bitmap.createBitmap(data.width, data.width, Bitmap.Config.ARGB_8888)

            val canvas = Canvas(target)
            canvas.drawBitmap(
                data, Rect(
                    0,
                    (data.height - target.height) / 2,
                    data.width,
                    (data.height - target.height) / 2 + target.height
                ), Rect(0, 0, target.width, target.height), null
            )

            var path: String? = null
            try {
                // File names come from the current time in milliseconds.
                val file = File(activity.externalCacheDir, "${Date().time}.jpg")
                FileOutputStream(file).use { out ->
                    target.compress(Bitmap.CompressFormat.JPEG, 100, out)
                    out.flush()
                }
                // The path is set only after a successful write. On failure it stays null, and
                // that null is still sent as the "path" extra.
                path = file.path
            } catch (e: Exception) {
            }
            // Both bitmaps are recycled only here, after compress has finished reading target.
            data.recycle()
            target.recycle()
            activity.progressDialog!!.dismiss()

            val intent = Intent(activity, CameraResultActivity::class.java)
            // Each filter gets a numeric key for its selected position and the same key plus
            // "_intensive" for that effect's config: skin 0, eye 1, face 2, nose 3, lip 4.
            intent.putExtra("0", activity.skinFilter!!.selectedPosition)
            intent.putExtra("0_intensive",
                activity.skinFilter!!.filterEffects[activity.skinFilter!!.selectedPosition].config
            )
            intent.putExtra("2", activity.faceFilter!!.selectedPosition)
            intent.putExtra("2_intensive", activity.faceFilter!!.filterEffects
                [activity.faceFilter!!.selectedPosition].config
            )

            intent.putExtra("1", activity.eyeFilter!!.selectedPosition)
            intent.putExtra("1_intensive", activity.eyeFilter!!.filterEffects
                [activity.eyeFilter!!.selectedPosition].config
            )
            intent.putExtra("4", activity.lipFilter!!.selectedPosition)
            intent.putExtra("4_intensive", activity.lipFilter!!.filterEffects
                [activity.lipFilter!!.selectedPosition].config
            )
            intent.putExtra("3", activity.noseFilter!!.selectedPosition)
            intent.putExtra("3_intensive", activity.noseFilter!!.filterEffects
                [activity.noseFilter!!.selectedPosition].config
            )
            intent.putExtra("path", path)
            activity.startActivity(intent)
            // Finishing removes the camera screen, so going back does not return to it.
            activity.finish()
        }
    }
}
