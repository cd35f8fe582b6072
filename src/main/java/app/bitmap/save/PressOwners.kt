package app.bitmap.save

import android.content.Context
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

/**
 * A pressable image whose PNGs are saved in context's files; keepFlag -1 deletes them again.
 */
interface PressableImageHolder : ImageButtonHolder {
    val context: Context
    val keepFlag: Int
}

/**
 * The photo editor's pressable image; saveMode -1 deletes a saved PNG again.
 */
interface PhotoEditorHost : ImageButtonHolder {
    val context: Context
    val saveMode: Int
}

/**
 * Saves filter PNGs in context's files; keepFlag -1 deletes them again.
 */
interface FilterScrollListener {
    val context: Context
    val keepFlag: Int
}
