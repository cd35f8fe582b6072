package app;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.rules.TestRule;
import org.junit.runners.model.Statement;

import static org.robolectric.Shadows.shadowOf;

/** Test pictures: P (120x80 white, red 40x40 square in the centre) and a provider that serves PNG files. */
public final class Pictures {
    private Pictures() {}

    public static Bitmap p() {
        Bitmap bitmap = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        for (int y = 20; y < 60; y++) for (int x = 40; x < 80; x++) bitmap.setPixel(x, y, Color.RED);
        return bitmap;
    }

    public static File save(Bitmap bitmap, File file) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Runs the main looper until done, or about 5 s have passed (work on other threads goes on meanwhile). */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /**
     * A rule: during each test (its @Before and @After included) [server] runs on 127.0.0.1 and the
     * model-URL setting app.model.url points at its /u2net.ptl; afterwards the setting is put back.
     */
    public static TestRule modelServer(MockWebServer server) {
        return (base, description) -> new Statement() {
            @Override
            public void evaluate() throws Throwable {
                String before = System.getProperty("app.model.url");
                server.start(InetAddress.getByName("127.0.0.1"), 0);
                System.setProperty("app.model.url", server.url("/u2net.ptl").toString());
                try {
                    base.evaluate();
                } finally {
                    server.shutdown();
                    if (before == null) System.clearProperty("app.model.url");
                    else System.setProperty("app.model.url", before);
                }
            }
        };
    }

    /** Serves content://AUTHORITY/<name> from the files under its folder, with OpenableColumns. */
    public static class Provider extends ContentProvider {
        public static final String AUTHORITY = "app.pictures";
        public static File folder;

        public static Uri uri(String name) {
            return Uri.parse("content://" + AUTHORITY + "/" + name);
        }

        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            File file = new File(folder, uri.getLastPathSegment());
            MatrixCursor cursor = new MatrixCursor(new String[] {OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
            cursor.addRow(new Object[] {file.getName(), file.length()});
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            return ParcelFileDescriptor.open(new File(folder, uri.getLastPathSegment()), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override public String getType(Uri uri) { return "image/png"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }
}
