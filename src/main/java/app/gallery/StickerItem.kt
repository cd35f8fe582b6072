package app.gallery

import android.content.Context

/** Skeleton of part 12's template sticker row, so that MixedClickListener compiles. */
class StickerItem(val context: Context)
