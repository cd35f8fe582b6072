package app.bitmap.save

import android.graphics.Bitmap
import android.widget.ImageView

/**
 * An image that shows pressedBitmap while held and normalBitmap otherwise.
 */
interface ImageButtonHolder {
    val imageView: ImageView
    val pressedBitmap: Bitmap?
    val normalBitmap: Bitmap?
}
