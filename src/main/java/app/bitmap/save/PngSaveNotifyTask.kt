/*
 * Writes the bitmap to a private app file as PNG, then deletes the file if the holder's keepFlag
 * is -1, ignoring any exception.
 */
package app.bitmap.save

import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import androidx.appcompat.app.ActionTask

class PngSaveNotifyTask(
    val owner: PressableImageHolder,
    val fileName: String,
    val bitmap: Bitmap,
    val handler: Handler
) : Runnable {
    override fun run() {
        try {
            val fos = owner.context.openFileOutput(fileName, Context.MODE_PRIVATE)
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
            fos.close()
            if (owner.keepFlag == -1) {
                owner.context.deleteFile(fileName)
            }
        } catch (e: Exception) {
        }
        // Reached on success and failure alike, and passes the same bitmap on.
        handler.post(ActionTask(bitmap, 5))
    }
}
