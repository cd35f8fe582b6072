package app.storage

import android.content.Context
import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream

/** Prepares the cut-out screens' input (part 08's class; here only the step the editor uses). */
object AppInitializer {
    /** Writes the picture to filesDir/temp_original_bitmap.png, the cut-out's input. */
    fun process(context: Context, bitmap: Bitmap?) {
        if (bitmap == null) return
        FileOutputStream(File(context.filesDir, "temp_original_bitmap.png")).use {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
        }
    }
}
