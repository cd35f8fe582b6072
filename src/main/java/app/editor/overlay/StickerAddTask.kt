/*
 * Runnable that, when run, makes the owner SplashSquareView place the stored sticker at the stored
 * index.
 */
package app.editor.overlay

import app.overlay.MaskedBitmapSticker
import app.overlay.Sticker
import com.belralin.photocolloage.editor.SplashSquareView

class StickerAddTask(
    val owner: SplashSquareView,
    sticker: MaskedBitmapSticker,
    val index: Int
) : Runnable {

    val sticker: Sticker = sticker

    override fun run() {
        owner.placeSticker(sticker, index)
    }
}
