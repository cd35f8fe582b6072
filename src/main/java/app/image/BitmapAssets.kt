package app.image

import android.content.Context
import android.graphics.Bitmap
import app.util.MediaScanHelper
import com.belralin.photocolloage.activities.BaseActivity
import dev.eren.removebg.common.ModelTypes
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import okhttp3.OkHttpClient
import okhttp3.Request

/** Asset groups (filters, stickers, fonts ...) copied to filesDir on first use, their pictures, and the segmentation model file. */
object BitmapAssets {
    /** Makes sure the group is in filesDir (showing a message meanwhile), then runs action on the UI thread. */
    fun loadAsync(activity: BaseActivity, name: String, action: () -> Any?) {
        MediaScanHelper.execute(CheckAndLoadTask(activity, name) { action() })
    }

    fun loadBitmap(context: Context, path: String): Bitmap? = app.image.loadBitmap(context, path)


    /** Where the segmentation model is kept: filesDir/u2net.ptl. */
    @JvmStatic
    fun getModelFile(context: Context): String {
        return context.filesDir.absolutePath + "/" + ModelTypes.U2NET.fileName
    }

    /**
     * Fetches url into dir + name. True once the whole body is written; an error answer or a failed
     * transfer gives false and leaves no file.
     */
    @JvmStatic
    fun downloadFile(url: String, dir: String, name: String): Boolean {
        val target = File(dir + name)
        val part = File(target.path + ".part")
        try {
            OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { response ->
                if (!response.isSuccessful) return false
                response.body()!!.byteStream().use { input ->
                    FileOutputStream(part).use { input.copyTo(it) }
                }
            }
            return part.renameTo(target)
        } catch (e: IOException) {
            e.printStackTrace()
            part.delete()
            return false
        }
    }
}
