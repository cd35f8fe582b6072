/*
 * Runs a background job that loads a saved original image, cuts out its foreground with a PyTorch
 * Lite model, saves the result and passes it to a callback. onPreExecute shows the progress bar
 * and onPostExecute hides it, each through VisibilityRunnable on the UI thread. doInBackground
 * stores the segmented image in resultBitmap, which onPostExecute hands to onTaskCompleted.
 * segment fetches the model into filesDir when it is absent, turns the model's first output into
 * an alpha mask and masks the original with it.
 */
package app.segmentation

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.os.AsyncTask
import android.widget.ProgressBar
import app.image.BitmapAssets
import app.storage.CutOutFiles
import org.pytorch.IValue
import org.pytorch.LiteModuleLoader
import org.pytorch.torchvision.TensorImageUtils
import java.io.File

class SegmentationTask
    (@JvmField val onTaskCompleted: BitmapResultCallback, @JvmField val activity: Activity?) : AsyncTask<Void?, Void?, Void?>() {
    @JvmField val progressBar: ProgressBar? = null
    @JvmField var resultBitmap: Bitmap? = null
    // Needs a non-null activity. Returns null when the model download fails; otherwise returns a
    // bitmap the size of the input, with the mask applied as alpha.
    fun segment(bitmap: Bitmap): Bitmap? {
        val context: Context = activity!!
        if (!File(BitmapAssets.getModelFile(context)).exists()) {
            val modelFile = File(BitmapAssets.getModelFile(context))
            if (modelFile.exists()) {
                modelFile.delete()
            }
            val path = context.filesDir.absolutePath
            // If the model can't be downloaded, segmentation returns null.
            // The model's address is the setting app.model.url (a system property).
            val url = System.getProperty("app.model.url", "https://downloads.example/models/u2net.ptl")!!
            if (!BitmapAssets.downloadFile(url, path, "/u2net.ptl")) {
                return null
            }
        }
        val modelPath = BitmapAssets.getModelFile(context)
        // The model is loaded from disk again on every call.
        val u2net = LiteModuleLoader.load(modelPath)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.isAntiAlias = true
        paint.style = Paint.Style.FILL
        // DST_IN keeps the pixels already drawn and scales their alpha by the alpha of the bitmap
        // drawn on top, so the mask cuts out the image.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
        val originalHeight = bitmap.height
        val originalWidth = bitmap.width
        // The model takes a fixed 320x320 input, so the aspect ratio is not kept here; the mask is
        // stretched back to the original size below.
        val resizedBitmap = Bitmap.createScaledBitmap(bitmap, 320, 320, true)
        val input = TensorImageUtils.bitmapToFloat32Tensor(resizedBitmap, TensorImageUtils.TORCHVISION_NORM_MEAN_RGB, TensorImageUtils.TORCHVISION_NORM_STD_RGB)
        val inputs = IValue.from(input)
        val outputs = u2net.forward(inputs).toTuple()
        val outputTensor = outputs[0].toTensor()
        // Scores are read in row-major order, one per pixel of the 320x320 grid.
        val scores = outputTensor.dataAsFloatArray
        val mask = Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888)
        for (y in 0..319) {
            for (x in 0..319) {
                val idx = y * 320 + x
                val score = scores[idx]
                val alpha = (255 * score).toInt()
                // The alpha goes in the top byte and RGB stays zero: a score of 0.5 gives alpha
                // 127, so the color is 0x7F000000.
                val color = alpha shl 24
                mask.setPixel(x, y, color)
            }
        }
        val scaledMask = if (mask != null) {
            Bitmap.createScaledBitmap(mask, originalWidth, originalHeight, true)
        } else null
        var result: Bitmap? = null
        if (scaledMask != null) {
            result = Bitmap.createBitmap(scaledMask.width, scaledMask.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(result)
            // The original must be drawn first, because DST_IN keeps the destination and takes
            // only alpha from the mask.
            canvas.drawBitmap(bitmap, 0f, 0f, null)
            canvas.drawBitmap(scaledMask, 0f, 0f, paint)
        }
        return result
    }

    override fun doInBackground(vararg voids: Void?): Void? {
        try {
            val applicationContext = activity?.applicationContext!!
            this.resultBitmap = if (CutOutFiles.skipLoad) null else CutOutFiles.loadBitmap(applicationContext, "temp_croped_bitmap.png")
            this.resultBitmap = segment(
                CutOutFiles.loadBitmap(
                    activity?.applicationContext!!,
                    "temp_original_bitmap.png"
                )
            )
            CutOutFiles.saveBitmap(activity?.applicationContext!!, this.resultBitmap)
        } catch (ex: Throwable) {
            // Any throwable, including a null activity, is printed and swallowed, so onPostExecute
            // still runs and delivers resultBitmap.
            ex.printStackTrace()
        }
        return null
    }

    override fun onPostExecute(void: Void?) {
        // AsyncTask runs this on the main thread; the bar is hidden before the callback receives
        // the result.
        activity?.runOnUiThread(VisibilityRunnable(false, this))
        onTaskCompleted.onResult(resultBitmap)
    }

    override fun onPreExecute() {
        super.onPreExecute()
        activity?.runOnUiThread(VisibilityRunnable(true, this))
    }
}
