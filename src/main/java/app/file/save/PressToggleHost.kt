package app.file.save

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import com.belralin.photocolloage.utils.ScaleImage

/**
 * Owns a ScaleImage that shows pressedBitmap while held, with primaryView hidden and
 * secondaryView disabled meanwhile; its PNGs are saved in context's files, and keepFlag -1 deletes
 * them again.
 */
interface PressToggleHost : ScaleImage.PointerListener {
    val toggleView: ScaleImage
    val pressedBitmap: Bitmap?
    val normalBitmap: Bitmap?
    val secondaryView: View?
    val primaryView: View?
    val context: Context
    val keepFlag: Int
}
