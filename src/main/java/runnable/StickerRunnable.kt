package runnable

import app.editor.overlay.StickerAddTask
import app.overlay.MaskedBitmapSticker
import com.belralin.photocolloage.editor.SplashSquareView

/** Places the sticker once the view is attached: StickerAddTask with index 1. */
fun StickerRunnable(view: SplashSquareView, sticker: MaskedBitmapSticker) = StickerAddTask(view, sticker, 1)
