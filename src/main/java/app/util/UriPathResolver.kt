/*
 * Maps a content Uri to a file system path. On API 29 and up, document Uris from the external
 * storage, downloads and media providers are rewritten first. External storage ids become a path
 * directly, downloads ids become a public downloads Uri, and media ids become a MediaStore
 * collection plus an _id selection. The final Uri is then queried for its DATA column, and a
 * failed query or an empty cursor gives null.
 */
package app.util

import android.annotation.SuppressLint
import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import java.net.URISyntaxException

@Suppress("DEPRECATION")
object UriPathResolver {
    @SuppressLint("Recycle")
    @Throws(URISyntaxException::class)
    fun getPath(context: Context, uri: Uri): String? {
        var selection: String? = null
        var selectionArgs: Array<String>? = null
        var uri = uri
        if (Build.VERSION.SDK_INT >= 29 && DocumentsContract.isDocumentUri(context.applicationContext, uri)) {
            when {
                "com.android.externalstorage.documents" == uri.authority -> {
                    val docId = DocumentsContract.getDocumentId(uri)
                    // The id has the form volume:path. For example, "primary:DCIM/a.jpg" splits
                    // into ["primary", "DCIM/a.jpg"], and the returned path is the external
                    // storage directory plus "/DCIM/a.jpg".
                    val split = docId.split(":").toTypedArray()
                    return Environment.getExternalStorageDirectory().toString() + "/" + split[1]
                }
                "com.android.providers.downloads.documents" == uri.authority -> {
                    val id = DocumentsContract.getDocumentId(uri)
                    // The document id is parsed as a Long and appended to the public downloads
                    // URI, which is then queried below. An id that is not a number gives no path.
                    uri = ContentUris.withAppendedId(
                        Uri.parse("content://downloads/public_downloads"),
                        id.toLongOrNull() ?: return null
                    )
                }
                "com.android.providers.media.documents" == uri.authority -> {
                    val docId = DocumentsContract.getDocumentId(uri)
                    // For example, "image:42" gives type "image", so the Images collection is
                    // queried with _id=42. An unknown type keeps the document Uri but still adds
                    // the selection.
                    val split = docId.split(":").toTypedArray()
                    val type = split[0]
                    uri = when {
                        "image" == type -> {
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        }
                        "video" == type -> {
                            MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        }
                        "audio" == type -> {
                            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                        }
                        else -> {
                            uri
                        }
                    }
                    selection = "_id=?"
                    selectionArgs = arrayOf(split[1])
                }
            }
        }
        // This column holds a file path, which is what getPath returns.
        val column = MediaStore.Images.Media.DATA
        val projection = arrayOf(
            column
        )
        try {
            // A null cursor makes the !! throw inside the try, so it ends in null like any other
            // query error. use closes the cursor on every path.
            context.contentResolver.query(uri, projection, selection, selectionArgs, null)!!.use { cursor ->
                val column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                // Only the first row is read; any further matches are ignored.
                if (cursor.moveToFirst()) {
                    return cursor.getString(column_index)
                }
            }
        } catch (ignored: Exception) {
        }
        return null
    }
}
