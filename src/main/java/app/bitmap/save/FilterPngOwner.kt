package app.bitmap.save

import android.content.Context

/**
 * Saves filter PNGs in context's files; keepFlag -1 deletes them again.
 */
interface FilterPngOwner {
    val context: Context
    val keepFlag: Int
}
