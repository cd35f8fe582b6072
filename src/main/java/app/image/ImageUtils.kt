/*
 * Decodes images from content URIs into bitmaps bounded to a requested size and turned by their
 * EXIF orientation, and copies URI content into the app's files directory. decodeScaledBitmap
 * reads the bounds first, picks a sample size, decodes, and scales the result down if it is still
 * too large. It then copies the URI to a local file with copyUriToFile so ExifReader has a path to
 * read, and finally applies rotateBitmap or flipBitmap. copyUriToFile returns an empty string when
 * the context may not copy, the query gives no cursor, or the copy fails.
 */
package app.image

import android.app.Activity
import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import android.provider.OpenableColumns
import app.crop2.ExifReader
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

object ImageUtils {

    /**
     * Copies the URI's bytes into filesDir under the provider's display name and returns the new
     * file's path; FileOutputStream truncates an existing file of that name.
     */
    @JvmStatic
    fun copyUriToFile(context: Context, uri: Uri): String {
        var canCopy = true
        // Only a non-finishing Activity or an Application may copy; any other Context returns an
        // empty string.
        if (context is Activity) {
            if (context.isFinishing) canCopy = false
        } else if (context !is Application) {
            canCopy = false
        }
        if (canCopy) { var name: String?
            var size: Long
            var res = ""
            val returnCursor = context.contentResolver.query(uri, null, null, null, null)
            if (returnCursor != null) {
                val nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                val sizeIndex = returnCursor.getColumnIndex(OpenableColumns.SIZE)
                returnCursor.moveToFirst()
                name = returnCursor.getString(nameIndex)
                size = returnCursor.getLong(sizeIndex)
                returnCursor.close()
                // File(name).name keeps only the last path segment, so a display name of a/b.jpg
                // lands as filesDir/b.jpg.
                val img = File(context.filesDir, File(name).name)
                var inputStream: InputStream? = null
                var outputStream: OutputStream? = null
                try {
                    inputStream = context.contentResolver.openInputStream(uri)
                    outputStream = FileOutputStream(img)
                    // The buffer is capped at 1 MiB: available() of 5,000,000 gives 1,048,576
                    // bytes, and 3000 gives 3000.
                    var buffersize = Math.min(inputStream!!.available(), 1024 * 1024)
                    // available() may report 0 although data remains
                    if (buffersize <= 0) {
                        buffersize = 8192
                    }
                    val buffers = ByteArray(buffersize)
                    var read: Int = 0

                    // Writes only the count just read, so a short final chunk carries no stale
                    // bytes from the previous pass.
                    while (inputStream.read(buffers).also { read = it } != -1) {
                        outputStream.write(buffers, 0, read)
                    }
                } catch (e: java.lang.Exception) {
                    // A failed copy gives no path, as a skipped one does.
                    return ""
                } finally {
                    // Runs on every path, including the early return from the catch.
                    inputStream?.close()
                    outputStream?.close()
                }
                res = img.path
            }
             // res is still empty here when the query returned no cursor.
             return res
        }
        return ""
    }

    /**
     * Returns a bitmap whose longer side is at most the larger of width and height, turned by its
     * EXIF tag, or null when decoding fails or memory runs out; an IOException from opening the
     * descriptor reaches the caller.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun decodeScaledBitmap(context: Context, imageUri: Uri, width: Float, height: Float): Bitmap? {
        val parcelFileDescriptor = context.contentResolver.openFileDescriptor(imageUri, "r")
        try {
            val fileDescriptor = parcelFileDescriptor!!.fileDescriptor
            val options = BitmapFactory.Options()
            // This first pass fills only outWidth and outHeight and allocates no pixels.
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options)
            val options2 = BitmapFactory.Options()
            // maxSide is the larger requested side truncated to Int: 1080.7 by 720 gives 1080.
            val maxSide = (if (width <= height) height else width).toInt()
            val max = Math.max(options.outWidth, options.outHeight)
            var samplesize = 1
            // Finds the largest sample size with samplesize * maxSide <= max: max 4000 and maxSide 1000 stop
            // at 5, then step back to 4.
            while (samplesize < Int.MAX_VALUE) {
                if (samplesize * maxSide > max) {
                    samplesize--
                    break
                }
                samplesize++
            }
            // An image smaller than maxSide ends the loop at 0: max 800 and maxSide 1000 give 0, reset to 1.
            if (samplesize <= 0) {
                samplesize = 1
            }
            options2.inSampleSize = samplesize
            // A file the decoder cannot read gives no bitmap.
            var decodeFileDescriptor = BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options2)
                ?: return null
            val matrix = Matrix()
            // Sampling alone can leave the bitmap larger than maxSide, so this pass resizes it
            // with a scaling matrix and filtering.
            if (decodeFileDescriptor.width > maxSide || decodeFileDescriptor.height > maxSide) {
                val width2 = decodeFileDescriptor.width
                val height2 = decodeFileDescriptor.height
                val options3 = BitmapFactory.Options()
                // f fits the longer side to maxSide: 3000x2000 with maxSide 1000 gives f = 1/3, so 1000x667.
                val f = if (width2 <= height2 && height2 > width2) {
                    maxSide.toFloat() / height2
                } else {
                    maxSide.toFloat() / width2
                }
                // Adding 0.5 rounds to the nearest pixel: 2000 * 1/3 = 666.67 becomes 667.
                options3.outWidth = (width2 * f + 0.5f).toInt()
                options3.outHeight = (height2 * f + 0.5f).toInt()
                matrix.postScale(options3.outWidth.toFloat() / decodeFileDescriptor.width, options3.outHeight.toFloat() / decodeFileDescriptor.height)
                decodeFileDescriptor = Bitmap.createBitmap(decodeFileDescriptor, 0, 0, width2, height2, matrix, true)
            }
            copyUriToFile(context, imageUri)
            // The local copy gives ExifReader a file path to read the orientation from; a skipped
            // or failed copy yields an empty path.
            val copyUriToFile2 = copyUriToFile(context, imageUri)
            val exifReader = ExifReader(copyUriToFile2)

            val orientation = exifReader.getOrientation()

            // Apply the EXIF orientation to the decoded bitmap
            return when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_180 -> rotateBitmap(decodeFileDescriptor, 180f)
                ExifInterface.ORIENTATION_ROTATE_90 -> rotateBitmap(decodeFileDescriptor, 90f)
                ExifInterface.ORIENTATION_ROTATE_270 -> rotateBitmap(decodeFileDescriptor, 270f)
                ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> flipBitmap(decodeFileDescriptor, true, false)
                ExifInterface.ORIENTATION_FLIP_VERTICAL -> flipBitmap(decodeFileDescriptor, false, true)
                else -> decodeFileDescriptor
            }
        } catch (e: OutOfMemoryError) {
            // Running out of memory while decoding or scaling is logged and falls through to the
            // null return.
            e.printStackTrace()
        } finally {
            parcelFileDescriptor?.close()
        }

        return null
    }

    /**
     * Mirrors with a -1 scale on each chosen axis; the input bitmap itself is not modified.
     */
    @JvmStatic
    fun flipBitmap(bitmap: Bitmap, horizontal: Boolean, vertical: Boolean): Bitmap {
        val matrix = Matrix()
        matrix.preScale(if (horizontal) -1.0f else 1.0f, if (vertical) -1.0f else 1.0f)
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    /**
     * createBitmap sizes the result to the rotated bounds, so 90 or 270 degrees swap the sides:
     * 1000x667 becomes 667x1000.
     */
    @JvmStatic
    fun rotateBitmap(bitmap: Bitmap, degrees: Float): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(degrees)
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

}
