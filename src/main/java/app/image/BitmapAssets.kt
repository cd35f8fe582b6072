package app.image

import android.content.Context
import android.graphics.Bitmap
import app.util.MediaScanHelper
import com.belralin.photocolloage.activities.BaseActivity

/** Asset groups (filters, stickers, fonts ...) copied to filesDir on first use, and their pictures. */
object BitmapAssets {
    /** Makes sure the group is in filesDir (showing a message meanwhile), then runs action on the UI thread. */
    fun loadAsync(activity: BaseActivity, name: String, action: () -> Any?) {
        MediaScanHelper.execute(CheckAndLoadTask(activity, name) { action() })
    }

    fun loadBitmap(context: Context, path: String): Bitmap? = app.image.loadBitmap(context, path)
}
