package app.storage

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream

/**
 * The picture files the tool screens share in filesDir: temp_original_bitmap.png, the photo a
 * screen cuts out, and temp_croped_bitmap.png, the last cut-out.
 */
object CutOutFiles {
    /** True while there is no stored cut-out, so nothing is read from temp_croped_bitmap.png. */
    @JvmField
    var skipLoad = true

    /** Stores the cut-out; null clears it. */
    @JvmStatic
    fun storeCutOut(context: Context, bitmap: Bitmap?) {
        saveBitmap(context, bitmap)
    }

    @JvmStatic
    fun setup(context: Context, bitmap: Bitmap?) {
        storeCutOut(context, bitmap)
    }

    /** Makes sure the folder for the files exists. */
    @JvmStatic
    fun prepare(context: Context) {
        context.filesDir.mkdirs()
    }

    /** Stores the photo to cut out (the cut-out input); null clears it. */
    @JvmStatic
    fun storeOriginal(context: Context, bitmap: Bitmap?) {
        store(context, "temp_original_bitmap.png", bitmap)
    }

    @JvmStatic
    fun setPreviewBitmap(context: Context, bitmap: Bitmap?) {
        storeOriginal(context, bitmap)
    }

    /** Reads one of the files; a missing or unreadable one throws. */
    @JvmStatic
    fun loadBitmap(context: Context, name: String): Bitmap {
        return BitmapFactory.decodeFile(File(context.filesDir, name).path) ?: throw FileNotFoundException(name)
    }

    @JvmStatic
    fun saveBitmap(context: Context, bitmap: Bitmap?) {
        skipLoad = !store(context, "temp_croped_bitmap.png", bitmap)
    }

    /** Writes bitmap as a PNG under name, or deletes the file for null; true if the file now holds it. */
    private fun store(context: Context, name: String, bitmap: Bitmap?): Boolean {
        val file = File(context.filesDir, name)
        try {
            if (bitmap == null) {
                file.delete()
                return false
            }
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            file.delete()
            return false
        }
    }
}
