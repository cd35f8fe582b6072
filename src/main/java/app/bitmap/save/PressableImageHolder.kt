package app.bitmap.save

import android.content.Context

/**
 * A pressable image whose PNGs are saved in context's files; keepFlag -1 deletes them again.
 */
interface PressableImageHolder : ImageButtonHolder {
    val context: Context
    val keepFlag: Int
}
