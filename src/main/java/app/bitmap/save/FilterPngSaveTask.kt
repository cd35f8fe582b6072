/*
 * Saves the bitmap to a private app file as PNG and deletes the file again when the owner's
 * keepFlag is -1. Any exception is swallowed.
 */
package app.bitmap.save

import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import com.appsflyer.PortraitLayoutTask

class FilterPngSaveTask(
    val owner: FilterPngOwner,
    val fileName: String,
    val bitmap: Bitmap,
    val handler: Handler
) : Runnable {
    override fun run() {
        try {
            val output = owner.context.openFileOutput(fileName, Context.MODE_PRIVATE)
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, output)
            output.close()
            if (owner.keepFlag == -1) {
                owner.context.deleteFile(fileName)
            }
        } catch (e: Exception) {
        }
        // Posted after the try block, so it runs whether or not the save succeeded.
        handler.post(PortraitLayoutTask(bitmap, 6))
    }
}
