package app;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The device's pictures for a test: files the test made, served under authority media as
 * content://media/external/images/media/N (OpenableColumns and openFile); the collection
 * content://media/external/images/media answers MediaStore's columns.
 */
public class TestPictures extends ContentProvider {
    private static final List<File> FILES = new ArrayList<>();
    private static final List<String> MEDIA_COLUMNS = Arrays.asList(MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.SIZE, MediaStore.Images.Media.DATE_MODIFIED,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME);

    /** Registers the provider for this test, with no pictures yet. */
    public static void install() {
        FILES.clear();
        Robolectric.setupContentProvider(TestPictures.class, "media");
    }

    /** Registers the provider and serves one width x height PNG, left half red, right half blue. */
    public static Uri redBlue(int width, int height) throws Exception {
        install();
        return add(make(RuntimeEnvironment.getApplication().getCacheDir(), "red_blue.png", width, height));
    }

    public static Uri add(File file) {
        FILES.add(file);
        return Uri.parse("content://media/external/images/media/" + (FILES.size() - 1));
    }

    /** A width x height picture, left half red and right half blue, written as PNG or JPEG. */
    public static File make(File dir, String name, int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.BLUE);
        canvas.clipRect(0, 0, width / 2, height);
        canvas.drawColor(Color.RED);
        return save(bitmap, new File(dir, name));
    }

    /** A 200x200 picture of one colour, written as JPEG. */
    public static File solid(File file, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return save(bitmap, file);
    }

    /** Writes the bitmap to the file (and its folders): PNG for a .png name, JPEG otherwise. */
    public static File save(Bitmap bitmap, File file) throws java.io.IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(file.getName().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file;
    }

    private static File file(Uri uri) {
        return FILES.get(Integer.parseInt(uri.getLastPathSegment()));
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        if ("media".equals(uri.getLastPathSegment())) {
            // The collection: MediaStore's columns for every picture (date in seconds, folder = parent).
            MatrixCursor media = new MatrixCursor(projection);
            for (int i = 0; i < FILES.size(); i++) {
                File f = FILES.get(i);
                Object[] all = {i, f.getPath(), f.getName(), f.length(), f.lastModified() / 1000, f.getParentFile().getName()};
                Object[] row = new Object[projection.length];
                for (int c = 0; c < projection.length; c++) row[c] = all[MEDIA_COLUMNS.indexOf(projection[c])];
                media.addRow(row);
            }
            return media;
        }
        if ("thumbnails".equals(uri.getLastPathSegment())) return new MatrixCursor(projection == null ? new String[0] : projection);
        MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
        cursor.addRow(new Object[]{file(uri).getName(), file(uri).length()});
        return cursor;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public String getType(Uri uri) {
        return "image/*";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
