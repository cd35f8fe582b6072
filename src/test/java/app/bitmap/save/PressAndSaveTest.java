/*
 * Exercises the press-feedback listener, the PNG save task and the bitmap load task against one
 * live activity. Two blank bitmaps of different sizes (3x3 pressed, 5x5 normal) are shared by all
 * tests, so an identity check or a decoded width tells which one reached a view or a file. The
 * inner Holder feeds the listener and the save task their view, bitmaps, context and keep flag.
 * The keep flag is the only holder state a test changes.
 */
package app.bitmap.save;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.*;

import app.TestPictures;
import app.util.BitmapLoadTask;
import app.util.PhotoLoader;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PressAndSaveTest {
    /**
     * Built through setup() so the activity is resumed and its file helpers and views work.
     */
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    final Bitmap pressed = Bitmap.createBitmap(3, 3, Bitmap.Config.ARGB_8888);
    final Bitmap normal = Bitmap.createBitmap(5, 5, Bitmap.Config.ARGB_8888);

    /**
     * Implements the holder interface with the fixed bitmaps above and a settable keepFlag that
     * starts at 0.
     */
    class Holder implements PressableImageHolder {
        final ImageView view = new ImageView(activity);
        int keepFlag;

        public ImageView getImageView() { return view; }
        public Bitmap getPressedBitmap() { return pressed; }
        public Bitmap getNormalBitmap() { return normal; }
        public Context getContext() { return activity; }
        public int getKeepFlag() { return keepFlag; }
    }

    /**
     * Assumes the view's drawable is a BitmapDrawable; any other drawable makes the cast throw
     * ClassCastException.
     */
    private static Bitmap shown(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    @Test
    public void holdingShowsThePressedBitmap() {
        Holder holder = new Holder();
        ToolPressListener listener = new ToolPressListener(holder);
        // ACTION_DOWN must swap in the pressed bitmap and ACTION_UP must restore the normal one;
        // the same view is both the event target and the holder's view.
        listener.onTouch(holder.view, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertSame(pressed, shown(holder.view));
        listener.onTouch(holder.view, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        assertSame(normal, shown(holder.view));
    }

    @Test
    public void pngTaskWritesItsFileUnlessToldNotToKeepIt() throws Exception {
        Holder holder = new Holder();
        Handler handler = new Handler(Looper.getMainLooper());
        // run() is called directly, so the file is written on the test thread before it is opened
        // below.
        new PngSaveNotifyTask(holder, "kept.png", normal, handler).run();
        try (FileInputStream in = activity.openFileInput("kept.png")) {
            // A width of 5 identifies the normal bitmap, so the file holds the bitmap given to the
            // task.
            assertEquals(5, BitmapFactory.decodeStream(in).getWidth());
        }
        // With keepFlag set to -1, the task must leave no file behind.
        holder.keepFlag = -1;
        new PngSaveNotifyTask(holder, "gone.png", pressed, handler).run();
        assertFalse(new File(activity.getFilesDir(), "gone.png").exists());
    }

    @Test
    public void loadTaskGivesAMutableBitmapOrSaysNotFound() throws Exception {
        TestPictures.save(normal, new File(activity.getFilesDir(), "photo.png"));
        // A one-slot array lets the anonymous callback record either the loaded bitmap or a marker
        // string.
        Object[] answer = new Object[1];
        PhotoLoader.PhotoLoadResponse response = new PhotoLoader.PhotoLoadResponse() {
            public void onPhotoLoaded(Bitmap bitmap, int width, int height) { answer[0] = bitmap; }
            public void onPhotoNotFound(int width, int height) { answer[0] = "not found"; }
        };
        // The request is 9x9 but the source is 5x5; the asserted width of 5 shows the bitmap is
        // not scaled up to the request.
        new BitmapLoadTask(9, 9, activity, response, "photo.png").run();
        assertTrue(((Bitmap) answer[0]).isMutable());
        assertEquals(5, ((Bitmap) answer[0]).getWidth());
        // A name with no file in the files directory must take the onPhotoNotFound path.
        new BitmapLoadTask(9, 9, activity, response, "missing.png").run();
        assertEquals("not found", answer[0]);
    }
}
