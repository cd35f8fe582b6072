package app.storage

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File
import java.io.FileOutputStream

/**
 * Prepares the files a picked photo's screen works on: the photo itself is kept as
 * filesDir/temp_original_bitmap.png, the cut-out input SegmentationTask reads, and its result as
 * temp_croped_bitmap.png. No step throws: a failed write only leaves the file missing.
 */
object AppInitializer {
    private const val ORIGINAL = "temp_original_bitmap.png"
    private const val CROPPED = "temp_croped_bitmap.png"

    /** When set, SegmentationTask does not read back an earlier cut-out before making its own. */
    @JvmField
    var skipLoad = false

    /** Makes sure the app's files folder is there; [extra] is not used. */
    @JvmStatic
    fun initialize(activity: Activity, extra: Any?) {
        activity.filesDir.mkdirs()
    }

    /** Drops the files of the previous photo, so a failed decode never leaves them in its place. */
    @JvmStatic
    fun prepare(activity: Activity) {
        File(activity.filesDir, ORIGINAL).delete()
        File(activity.filesDir, CROPPED).delete()
    }

    /** Writes [bitmap] as the cut-out input; a null bitmap writes nothing. */
    @JvmStatic
    fun process(activity: Activity, bitmap: Bitmap?) {
        write(activity, ORIGINAL, bitmap)
    }

    /** The PNG [name] of the files folder, or null when it is missing or unreadable. */
    @JvmStatic
    fun loadBitmap(context: Context, name: String): Bitmap? =
        BitmapFactory.decodeFile(File(context.filesDir, name).path)

    /** Writes [bitmap] as the cut-out result. */
    @JvmStatic
    fun saveBitmap(context: Context, bitmap: Bitmap?) {
        write(context, CROPPED, bitmap)
    }

    private fun write(context: Context, name: String, bitmap: Bitmap?) {
        if (bitmap == null) return
        try {
            FileOutputStream(File(context.filesDir, name)).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
