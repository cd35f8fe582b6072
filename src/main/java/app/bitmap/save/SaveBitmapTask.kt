/*
 * Writes bitmap as a PNG into an app-private file through host's context, overwriting any file
 * with that name, then posts a NoOpTask for the bitmap to handler.
 */
package app.bitmap.save

import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import androidx.activity.NoOpTask

class SaveBitmapTask(
    private val host: PhotoEditorHost,
    private val fileName: String,
    private val bitmap: Bitmap,
    private val handler: Handler
) : Runnable {
    override fun run() {
        try {
            val output = host.context.openFileOutput(fileName, Context.MODE_PRIVATE)
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, output)
            output.close()
            // When keepFlag is -1 the file is removed again right after writing.
            if (host.keepFlag == -1) {
                host.context.deleteFile(fileName)
            }
        } catch (e: Exception) {
        }
        // Failures while writing or deleting are swallowed, so this post happens whether or not
        // the save succeeded.
        handler.post(NoOpTask(bitmap, 7))
    }
}
