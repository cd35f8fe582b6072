/*
 * Holds the folder where pictures are saved, plus helpers to write a bitmap there and to build a
 * center-crop matrix. The folder is fixed once, when the object first loads, so
 * MyApplication.appContext must be set before StorageUtils is first touched. savePicture creates
 * the folder on demand and writes the file, while createCenterCropMatrix is pure arithmetic over
 * the sizes it receives.
 */
package app.gallery

import android.graphics.Bitmap
import android.graphics.Matrix
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Environment
import android.os.Environment.DIRECTORY_PICTURES
import androidx.concurrent.futures.StringConcat
import com.belralin.photocolloage.MyApplication
import com.belralin.photocolloage.R
import java.io.File
import java.io.FileOutputStream

object StorageUtils {
    @JvmField
    val picturesDir: String
    init {
        val context = MyApplication.appContext!!
        // Android 10+ (API 29+) uses the app-specific pictures directory, older versions a named folder on external storage
        val dir = if (SDK_INT < Build.VERSION_CODES.Q) {
            // The two parts are joined as plain strings with no separator added, so the resource
            // text decides how the folder name attaches to the storage path.
            StringConcat.concat(
                Environment.getExternalStorageDirectory().getAbsolutePath(),
                context.getResources()
                    .getString(R.string.default_folder)
            )
        } else {
            context.getExternalFilesDir(DIRECTORY_PICTURES)!!.absolutePath
        }
        picturesDir = dir
    }

    /** Writes [bitmap] as the picture file [name] in [picturesDir]; IOException when it can't be written. */
    @JvmStatic
    fun savePicture(bitmap: Bitmap, name: String, format: Bitmap.CompressFormat = Bitmap.CompressFormat.PNG, quality: Int = 100): File {
        val dir = File(picturesDir)
        // mkdirs also creates any missing parents and simply returns false if the folder already
        // exists. An existing file with the same name is overwritten, and use closes the stream
        // even when compress throws.
        dir.mkdirs()
        val file = File(dir, name)
        FileOutputStream(file).use { bitmap.compress(format, quality, it) }
        return file
    }

    @JvmStatic
    fun createCenterCropMatrix(
        dw: Float,
        dh: Float,
        bw: Int,
        bh: Int,
    ): Matrix {
        val bitmap_w: Float
        val bitmap_h: Float
        bitmap_w = bw.toFloat()
        bitmap_h = bh.toFloat()
        // Taking the larger of the two ratios makes the bitmap cover the whole target, with the
        // overflow cropped. Example: a 200x100 target and a 400x400 bitmap give scale max(0.5,
        // 0.25) = 0.5. The translate centers the bitmap on (100, 50), and scaling about that point
        // leaves it 200x200, with 50 pixels cut off at the top and bottom.
        val scale = Math.max(dw / bitmap_w, dh / bitmap_h)
        val matrix = Matrix()
        matrix.postTranslate((dw - bitmap_w) / 2, (dh - bitmap_h) / 2)
        matrix.postScale(scale, scale, (dw / 2), (dh / 2))
        return matrix
    }
}
