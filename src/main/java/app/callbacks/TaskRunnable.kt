/*
 * Runs one of three jobs picked by taskId, casting target and payload to the types that job
 * expects. Task 0 prepares EraserBgActivity's bitmaps while a ProgressDialog shows, leaving the
 * state EraserDismissListener reads, and then posts the dialog's closing to the UI thread. Task 1
 * decodes a picked image into NeonActivity.previewBitmap and saves it before posting a
 * HomeActivity task. Any other id appends a PhotoModel to the selector's picked list.
 */
package app.callbacks

import android.app.ProgressDialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import androidx.activity.ActivityTaskRunnable
import androidx.activity.CloseDialogRunnable
import androidx.emoji2.text.DismissDialogRunnable
import androidx.emoji2.text.ShowErrorRunnable
import com.belralin.photocolloage.activities.EraserBgActivity
import com.belralin.photocolloage.activities.HomeActivity
import com.belralin.photocolloage.activities.NeonActivity
import com.belralin.photocolloage.photoselector.PhotoSelectorActivity
import com.belralin.photocolloage.photoselector.entity.PhotoModel
import app.image.ImageUtils
import app.storage.CutOutFiles
import app.util.BitmapLoader
import app.util.ToastUtils
import com.belralin.photocolloage.R
import java.io.IOException

class TaskRunnable(
    private val taskId: Int,
    private val target: Any?,
    private val payload: Any?
) : Runnable {

    override fun run() {
        when (taskId) {
            0 -> {
                val activity = target as EraserBgActivity
                val dialog = payload as ProgressDialog

                try {
                    // A missing source only sets loadFailed; the sleep and the final close still
                    // run, and EraserDismissListener answers loadFailed by finishing the activity.
                    if (EraserBgActivity.sourceBitmap == null) {
                        activity.loadFailed = true
                    } else {
                        // workingBitmap is a mutable copy of the unpadded image, and bitmapWidth
                        // and bitmapHeight keep its size; all three are taken before sourceBitmap
                        // is replaced by the padded version.
                        activity.workingBitmap =
                            EraserBgActivity.sourceBitmap!!.copy(EraserBgActivity.sourceBitmap!!.config!!, true)

                        val pad = BitmapLoader.dpToPx(activity, 42f)
                        EraserBgActivity.bitmapWidth = EraserBgActivity.sourceBitmap!!.width
                        EraserBgActivity.bitmapHeight = EraserBgActivity.sourceBitmap!!.height

                        // The source is centered on a transparent canvas that is pad pixels larger
                        // on each side: with pad 100, a 1000×800 image becomes 1200×1000.
                        val expanded = Bitmap.createBitmap(
                            EraserBgActivity.sourceBitmap!!.width + pad + pad,
                            EraserBgActivity.sourceBitmap!!.height + pad + pad,
                            EraserBgActivity.sourceBitmap!!.config!!
                        )
                        val canvas = Canvas(expanded)
                        canvas.drawColor(Color.TRANSPARENT)
                        canvas.drawBitmap(
                            EraserBgActivity.sourceBitmap!!,
                            pad.toFloat(),
                            pad.toFloat(),
                            null
                        )

                        EraserBgActivity.sourceBitmap = expanded
                        // Refits when the image is larger on either side or smaller on both: with
                        // max 1080×1500, 1200×1000 and 800×600 are both fitted, while 1080×900 is
                        // kept as is.
                        if (EraserBgActivity.sourceBitmap!!.width > activity.maxWidth ||
                            EraserBgActivity.sourceBitmap!!.height > activity.maxHeight
                        ) {
                            EraserBgActivity.sourceBitmap = BitmapLoader.fitBitmap(
                                EraserBgActivity.sourceBitmap,
                                activity.maxWidth,
                                activity.maxHeight
                            )
                        } else if (EraserBgActivity.sourceBitmap!!.width < activity.maxWidth &&
                            EraserBgActivity.sourceBitmap!!.height < activity.maxHeight
                        ) {
                            EraserBgActivity.sourceBitmap = BitmapLoader.fitBitmap(
                                EraserBgActivity.sourceBitmap,
                                activity.maxWidth,
                                activity.maxHeight
                            )
                        }
                    }

                    // Holds the worker for one second after preparing, before the dialog is
                    // closed.
                    Thread.sleep(1000)
                } catch (e: Exception) {
                    e.printStackTrace()
                    activity.loadFailed = true
                    activity.runOnUiThread(
                        DismissDialogRunnable(dialog, 6)
                    )
                } catch (oom: OutOfMemoryError) {
                    oom.printStackTrace()
                    activity.loadFailed = true
                    activity.runOnUiThread(
                        ShowErrorRunnable(dialog, 5)
                    )
                }

                // Posted alike after success and after either caught failure.
                activity.runOnUiThread(
                    CloseDialogRunnable(dialog, 5)
                )
            }

            1 -> {
                val activity = target as HomeActivity
                val imageUri = payload as Uri

                try {
                    // Setup and preparation run before decoding. Any failure here is logged and
                    // told to the user, and the UI task is then never posted.
                    CutOutFiles.storeCutOut(activity, null)
                    CutOutFiles.prepare(activity)
                    // A null decode becomes an IOException, so it takes the same catch path.
                    NeonActivity.previewBitmap =
                        ImageUtils.decodeScaledBitmap(
                            activity,
                            imageUri,
                            HomeActivity.targetWidth,
                            HomeActivity.targetHeight
                        ) ?: throw IOException("cannot decode $imageUri")

                    CutOutFiles.storeOriginal(
                        activity,
                        NeonActivity.previewBitmap
                    )

                    // Posted only when every step above succeeds.
                    activity.runOnUiThread(
                        ActivityTaskRunnable(activity, 5)
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    ToastUtils.showToastOnUiThread(activity, R.string.picture_failed)
                }
            }


            else -> {
                val callback = target as PhotoSelectorActivity.PhotoSelectorCallback
                val photo = payload as PhotoModel
                // The photo goes at the end, so its index is the new size minus one: a list of 3
                // grows to 4 and item 3 is reported as inserted.
                val dataList: MutableList<PhotoModel> = callback.activity.pickedAdapter.photos
                dataList.add(photo)
                callback.activity.pickedAdapter.notifyItemInserted(dataList.size - 1)
            }
        }
    }
}
