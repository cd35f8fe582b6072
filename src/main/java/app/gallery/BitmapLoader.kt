/*
 * Decodes images from content URIs or file paths at reduced size and turns them upright from their
 * EXIF orientation tag. loadSampledBitmap and loadDrawable first read only the image bounds. They
 * pick a power-of-two sample size by halving both sides while each half stays above 256 pixels,
 * then decode again with that size. loadSampledBitmap passes its result to applyExifRotation,
 * which reads the tag from a fresh stream. rotateByExif reads the tag from a file path instead,
 * and both call rotateBitmap for 90, 180 and 270 degrees.
 */
package app.gallery

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.media.ExifInterface
import android.net.Uri
import app.util.UriPathResolver
import java.io.IOException

object BitmapLoader {

    @JvmStatic
    @Throws(OutOfMemoryError::class)
    fun loadSampledBitmap(context: Context, uri: Uri): Bitmap? {
        try {
            // The URI is opened twice, once for the bounds and once for the pixels, because the
            // first decode consumes its stream.
            val isStream = context.contentResolver.openInputStream(uri)
            val o = BitmapFactory.Options()
            o.inJustDecodeBounds = true
            BitmapFactory.decodeStream(isStream, null, o)
            isStream?.close()
            var scale = 1
            var width = o.outWidth
            var height = o.outHeight
            val req_size = 256
            // double the sample size while both halved sides stay above the requested size
            while (true) {
                // Example: a 3000x2000 image halves to 1500x1000 (scale 2), then to 750x500 (scale
                // 4). The next step, 375x250, fails because 250 is not above 256, so the image
                // decodes at scale 4, about 750x500. A side of 513 or less keeps scale 1.
                if (width / 2 > req_size && height / 2 > req_size) {
                    width /= 2
                    height /= 2
                    scale *= 2
                } else break
            }
            o.inJustDecodeBounds = false
            o.inSampleSize = scale
            val ipStream = context.contentResolver.openInputStream(uri)
            // If the second open gives a null stream, the method returns null without decoding.
            if (ipStream == null) return null
            val bitmap = BitmapFactory.decodeStream(ipStream, null, o)
            ipStream.close()

            return applyExifRotation(context, uri, bitmap!!)
        } catch (e: Exception) {
            e.printStackTrace()
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
            throw e
        }
        return null
    }

    @JvmStatic
    fun applyExifRotation(context: Context, uri: Uri, bitmap: Bitmap): Bitmap {
        var bit = bitmap
        var exif: ExifInterface? = null
        // A separate stream is opened here just for the EXIF data, independent of the streams used
        // for decoding.
        val istrem = context.contentResolver.openInputStream(uri)
        if (istrem != null) {
            try {
                exif = ExifInterface(istrem)
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        istrem?.close()

        // The default of 0 for an absent tag matches none of the cases below, and neither do
        // mirrored orientations, so those leave the bitmap unchanged.
        val orientation = exif!!.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0)

        when (orientation) {
            ExifInterface.ORIENTATION_NORMAL -> {}
            ExifInterface.ORIENTATION_ROTATE_90 -> {
                bit = rotateBitmap(bit, 90f)
            }

            ExifInterface.ORIENTATION_ROTATE_180 -> {
                bit = rotateBitmap(bit, 180f)
            }

            ExifInterface.ORIENTATION_ROTATE_270 -> {
                bit = rotateBitmap(bit, 270f)
            }
        }

        return bit
    }

    /**
     * Uses the same sampling as loadSampledBitmap but decodes from a file path resolved by
     * UriPathResolver. It applies no EXIF rotation and returns null instead of rethrowing on
     * OutOfMemoryError.
     */
    @JvmStatic
    fun loadDrawable(context: Context, uri: Uri?): BitmapDrawable? {
        try {
            val path: String? = uri?.let { UriPathResolver.getPath(context, it) }
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(path, options)

            var scale = 1
            var width = options.outWidth
            var height = options.outHeight
            val req_size = 256
            while (true) {
                if (width / 2 > req_size && height / 2 > req_size) {
                    width /= 2
                    height /= 2
                    scale *= 2
                } else break
            }

            options.inSampleSize = scale
            options.inJustDecodeBounds = false
            val bitmap = BitmapFactory.decodeFile(path, options)
            return BitmapDrawable(context.resources, bitmap)
        } catch (ndfe: Exception) {
            ndfe.printStackTrace()
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Handles orientation the same way as applyExifRotation, but reads the tag from the file at
     * path rather than from a content URI.
     */
    @JvmStatic
    fun rotateByExif(bm: Bitmap, path: String?): Bitmap {
        var exif: ExifInterface? = null
        try {
            exif = ExifInterface(path!!)
        } catch (e: IOException) {
            e.printStackTrace()
        }
        var bitmap = bm
        val orientation = exif!!.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0)

        when (orientation) {
            ExifInterface.ORIENTATION_NORMAL -> {}
            ExifInterface.ORIENTATION_ROTATE_90 -> {
                bitmap = rotateBitmap(bitmap, 90f)
            }

            ExifInterface.ORIENTATION_ROTATE_180 -> {
                bitmap = rotateBitmap(bitmap, 180f)
            }

            ExifInterface.ORIENTATION_ROTATE_270 -> {
                bitmap = rotateBitmap(bitmap, 270f)
            }
        }

        return bitmap
    }

    @JvmStatic
    fun rotateBitmap(source: Bitmap, angle: Float): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(angle)
        // postRotate turns about the origin, and createBitmap sizes the result to the rotated
        // bounds, so 90 and 270 degrees swap width and height; passing true filters the pixels
        // while transforming.
        return Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)
    }
}
