package app.bitmap.save

import android.content.Context

/**
 * The photo editor's pressable image; keepFlag -1 deletes a saved PNG again.
 */
interface PhotoEditorHost : ImageButtonHolder {
    val context: Context
    val keepFlag: Int
}
