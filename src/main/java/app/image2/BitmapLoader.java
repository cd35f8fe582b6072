package app.image2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.HashMap;

/**
 * Loads the pictures to crop, one load per Uri at a time: a load's listener waits in listeners
 * until the load ends.
 */
public final class BitmapLoader {
    public static final BitmapLoader instance = new BitmapLoader();

    public final Object lock = new Object();
    /** Uri to the listener waiting for its load. */
    public final HashMap<Uri, Listener> listeners = new HashMap<>();
    /** Uri of a remote picture to the local copy it was downloaded to. */
    public final HashMap<Uri, File> tempFiles = new HashMap<>();

    /**
     * Decodes the picture at uri, sampled down by powers of two while it stays at least
     * width x height. A remote picture is downloaded to the cache first.
     */
    public Bitmap loadBitmap(Context context, Uri uri, int width, int height) throws IOException {
        Uri local = uri;
        String scheme = uri.getScheme();
        if ("http".equals(scheme) || "https".equals(scheme)) {
            File file = File.createTempFile("crop", ".img", context.getCacheDir());
            try (InputStream in = new URL(uri.toString()).openStream();
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
            }
            synchronized (lock) {
                tempFiles.put(uri, file);
            }
            local = Uri.fromFile(file);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(context, local, options);
        options.inSampleSize = 1;
        while (options.outWidth / (options.inSampleSize * 2) >= width
                && options.outHeight / (options.inSampleSize * 2) >= height) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return decode(context, local, options);
    }

    private static Bitmap decode(Context context, Uri uri, BitmapFactory.Options options) throws IOException {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }

    /**
     * Told how the load of its Uri ended.
     */
    public interface Listener {
        void onSuccess(Bitmap bitmap);

        void onFailure();
    }
}
