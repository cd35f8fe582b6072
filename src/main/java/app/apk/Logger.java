package app.apk;

import android.util.Log;

/**
 * Logs the native library lookup at debug level.
 */
public final class Logger {
    public static void log(String format, Object... args) {
        Log.d("ApkLibraryUtils", String.format(format, args));
    }
}
