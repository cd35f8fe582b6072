/*
 * The export runs in AsyncTask's three phases. onPreExecute draws the editor view into a bitmap on
 * the UI thread, doInBackground writes it to disk off that thread, and onPostExecute, back on the
 * UI thread, scans the file and opens sharing. The picture field carries the drawn bitmap from the
 * first phase to the second, and the returned file name carries the result to the third.
 */
package app.gallery

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.AsyncTask
import app.util.MediaScanHelper
import com.belralin.photocolloage.activities.ShareActivity
import com.belralin.photocolloage.templates.PIPActivity
import java.io.File
import java.io.IOException

/**
 * Saves the template editor's picture (PhotoView as drawn) as a JPEG in StorageUtils.picturesDir,
 * has it scanned and opens the share screen on it.
 */
class ExportTask(val activity: PIPActivity) : AsyncTask<Void?, Void?, String?>() {
    private var picture: Bitmap? = null

    override fun onPreExecute() {
        val view = activity.photoView!!
        // The view must already be laid out, because createBitmap throws for a zero width or
        // height.
        picture = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(picture!!))
    }

    override fun doInBackground(vararg params: Void?): String? {
        // The millisecond timestamp gives exports made at different moments distinct file names.
        val name = "template_" + System.currentTimeMillis() + ".jpg"
        return try {
            StorageUtils.savePicture(picture!!, name, Bitmap.CompressFormat.JPEG, 95)
            name
        } catch (e: IOException) {
            e.printStackTrace()
            // A null name makes onPostExecute return without scanning or sharing.
            null
        }
    }

    override fun onPostExecute(name: String?) {
        if (name == null) return
        val dir = StorageUtils.picturesDir + File.separator
        MediaScanHelper.scanFile(activity, dir, name)
        val intent = Intent(activity, ShareActivity::class.java)
        intent.putExtra("path", dir + name)
        activity.startActivity(intent)
    }
}
