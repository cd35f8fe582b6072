/*
 * Callback that shows a delivered bitmap in the border activity's preview image view, while a null
 * bitmap leaves the current image.
 */
package app.callbacks

import android.graphics.Bitmap
import com.belralin.photocolloage.activities.BorderActivity
import kotlin.jvm.internal.Lambda

class BorderPreviewSetter(
    val activity: BorderActivity
) : Lambda<Unit>(1), (Bitmap?) -> Unit {

    override fun invoke(bitmap: Bitmap?) {

        if (bitmap != null) {

            activity
                .binding.previewImage
                .setImageBitmap(bitmap)
        }
    }
}
