package app.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File
import java.io.IOException

/** True once the asset group `name` has been copied to filesDir/name. */
fun isCached(context: Context, name: String): Boolean {
    return File(context.filesDir, name).list()?.isNotEmpty() == true
}

/** Copies assets/name/ (with its folders) to filesDir/name/; false when the app has no such group. */
fun copyAssetGroup(context: Context, name: String): Boolean {
    val entries = try { context.assets.list(name) } catch (e: IOException) { null }
    if (entries.isNullOrEmpty()) return false
    val dir = File(context.filesDir, name)
    dir.mkdirs()
    for (entry in entries) {
        val child = "$name/$entry"
        if (context.assets.list(child)?.isNotEmpty() == true) {
            copyAssetGroup(context, child)
        } else {
            // Robolectric lists a group's files with their sub-folders ("basic/1.png"): make the folder first.
            val file = File(dir, entry).apply { parentFile?.mkdirs() }
            context.assets.open(child).use { input -> file.outputStream().use { input.copyTo(it) } }
        }
    }
    return true
}

/** Decodes filesDir/path. */
fun loadBitmap(context: Context, path: String): Bitmap? {
    return BitmapFactory.decodeFile(File(context.filesDir, path).path)
}
