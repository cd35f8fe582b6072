/*
 * Gathers app-wide helpers in one singleton: dp-to-pixel conversion, analytics logging, a saved
 * language setting, EXIF-based bitmap rotation and a shared thread pool. Analytics goes through
 * logEvent, which turns alternating key/value arguments into a Bundle and logs it under the event
 * name with a "p_" prefix. logUserEvent adds the two userInfo entries first, once IpLookupTask has
 * set them.
 */
package app.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.media.ExifInterface
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.belralin.photocolloage.utils.AppPrefs
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object AppUtils {

    /**
     * Must be assigned before any logging, because reading it unset throws. logEvent catches that
     * and only prints it, so the event is lost.
     */
    lateinit var sFirebaseAnalytics: FirebaseAnalytics

    @Volatile
    var userInfo: IpInfo? = null

    fun dpToPx(context: Context, dp: Int): Int {
        // Truncates toward zero: with a density of 2.75, 10 dp gives 27.5 and returns 27.
        return (dp * context.resources.displayMetrics.density).toInt()
    }

    fun logEvent(eventName: String, vararg params: Any) {
        try {
            val bundle = Bundle()
            var i = 0
            // Params are read in pairs, with the key at even positions (via toString) and the
            // value right after it. A trailing key with no value is dropped, so ("a", 1, "b")
            // stores only a=1.
            while (i < params.size) {
                val key = params[i].toString()
                val valueIndex = i + 1
                if (valueIndex < params.size) {
                    val value = params[valueIndex]
                    if (value != null) {
                        // Scalar types keep their Bundle type; any other value is stored as its
                        // toString().
                        when (value) {
                            is String -> bundle.putString(key, value)
                            is Int -> bundle.putInt(key, value)
                            is Long -> bundle.putLong(key, value)
                            is Boolean -> bundle.putBoolean(key, value)
                            is Float -> bundle.putFloat(key, value)
                            is Double -> bundle.putDouble(key, value)
                            else -> bundle.putString(key, value.toString())
                        }
                    }
                }
                i += 2
            }
            sFirebaseAnalytics.logEvent("p_$eventName", bundle)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    val supportedLanguages = arrayListOf("en", "es", "fr", "ar", "pt", "de", "ja", "ko")
    fun getAppLanguage(): String{
        return AppPrefs.getString("app_language", "")
    }

    fun logUserEvent(eventName: String, vararg params: Any){
        if(userInfo == null){
            logEvent(eventName, *params)
        }else{
            // The "ii" and "cc" pairs go in first, so a caller key with the same name overwrites
            // them in the Bundle.
            logEvent(eventName, "ii", userInfo!!.ip, "cc", userInfo!!.cc, *params)
        }
    }

    /**
     * Normal and unknown orientations return the input itself. Otherwise a transformed copy is
     * returned and the input is recycled, so callers must keep only the result.
     */
    fun rotateBitmap(orientation: Int, bitmap: Bitmap): Bitmap? {
        val matrix = Matrix()
        when (orientation) {
            ExifInterface.ORIENTATION_NORMAL -> return bitmap
            ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> matrix.setScale(-1F, 1F)
            ExifInterface.ORIENTATION_ROTATE_90 -> matrix.setRotate(90F)
            ExifInterface.ORIENTATION_ROTATE_180 -> matrix.setRotate(180F)
            // Flip vertical is a 180° turn followed by a horizontal mirror. Transpose and
            // transverse likewise mirror after a 90° or -90° turn.
            ExifInterface.ORIENTATION_FLIP_VERTICAL -> {
                matrix.setRotate(180F)
                matrix.postScale(-1F, 1F)
            }
            ExifInterface.ORIENTATION_TRANSPOSE -> {
                matrix.setRotate(90F)
                matrix.postScale(-1F, 1F)
            }
            ExifInterface.ORIENTATION_ROTATE_270 -> matrix.setRotate(-90F)
            ExifInterface.ORIENTATION_TRANSVERSE -> {
                matrix.setRotate(-90F)
                matrix.postScale(-1F, 1F)
            }
            else -> return bitmap
        }
        try {
            val bmRotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, false)
            bitmap.recycle()
            return bmRotated
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * At most three submitted tasks run at once; further ones wait in the queue.
     */
    val executor: ExecutorService = Executors.newFixedThreadPool(3)
}
