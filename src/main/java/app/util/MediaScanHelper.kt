/*
 * Asks the platform media scanner to index a saved file. It also provides its own three-thread
 * pool for background tasks.
 */
package app.util

import android.media.MediaScannerConnection
import com.belralin.photocolloage.templates.BaseTemplateDetailActivity
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object MediaScanHelper {
    fun scanFile(activity: BaseTemplateDetailActivity?, filePath: String, fileName: String) {
        try {
            // The path is filePath and fileName joined as is, so filePath must end with a
            // separator. Exceptions are printed, not thrown.
            MediaScannerConnection.scanFile(
                activity,
                arrayOf(File(filePath + fileName).absolutePath),
                null,
                ScanCompletedListener()
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * This pool is separate from AppUtils.executor.
     */
    @JvmField
    val executor: ExecutorService = Executors.newFixedThreadPool(3)

    fun execute(runnable: Runnable) {
        executor.execute(runnable)
    }
}
