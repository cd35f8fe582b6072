/*
 * Writes the bitmap to a private PNG file and deletes it when keepFlag is -1, ignoring errors and
 * posting nothing.
 */
package app.file.save

import android.content.Context
import android.graphics.Bitmap

class PngSaveRecycleTask(
    val owner: PressToggleHost,
    val fileName: String,
    val bitmap: Bitmap
) : Runnable {
    override fun run() {
        try {
            val fos = owner.context.openFileOutput(fileName, Context.MODE_PRIVATE)
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
            // Recycled right after compressing, so callers must not draw it afterwards.
            bitmap.recycle()
            fos.close()
            if (owner.keepFlag == -1) {
                owner.context.deleteFile(fileName)
            }
        } catch (e: Exception) {
        }
    }
}
