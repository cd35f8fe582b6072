package com.belralin.photocolloage.activities;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.belralin.photocolloage.R;
import com.belralin.photocolloage.editor.SplashSquareView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import app.Screens;
import app.TestPictures;
import app.dialog.picker.SplashSquareDialog;
import app.overlay.MaskedBitmapSticker;
import app.overlay.Sticker;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The photo editor's square dialog: splash shapes and square blur. The picture is 400x300, left red, right blue. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorSquareTest {
    private static final int SQUARE = 11, SPLASHING = 12;
    private PhotoEditorActivity editor;

    @Before
    public void openEditor() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        editor = Screens.openEditor(TestPictures.redBlue(400, 300));
    }

    /** Taps the tool and waits for the square dialog with its first shape placed. */
    private SplashSquareDialog open(int tool, String tag) throws InterruptedException {
        Screens.row(editor.binding.toolsList, tool).findViewById(R.id.layout_main).performClick();
        // The shapes are copied off the UI thread: a busy machine may need more than one wait.
        for (int i = 0; i < 4 && !placed(tag); i++) Screens.waitFor(() -> placed(tag));
        assertTrue(String.valueOf(editor.getSupportFragmentManager().getFragments()), placed(tag));
        return dialog(tag);
    }

    private boolean placed(String tag) {
        return dialog(tag) != null && dialog(tag).getSquareView() != null && dialog(tag).getSquareView().getSticker() != null;
    }

    private SplashSquareDialog dialog(String tag) {
        return (SplashSquareDialog) editor.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** The picture's pixel under the point (x, y) of the dialog's shape (64x64). */
    private int under(SplashSquareDialog dialog, Sticker shape, float x, float y) {
        SplashSquareView view = dialog.getSquareView();
        float[] point = {x, y};
        shape.matrix.mapPoints(point);
        return editor.binding.photoView.getCurrentBitmap().getPixel(
                (int) (point[0] * 400 / view.getWidth()), (int) (point[1] * 300 / view.getHeight()));
    }

    private static boolean grey(int colour) {
        return Color.red(colour) == Color.green(colour) && Color.green(colour) == Color.blue(colour);
    }

    private static void click(SplashSquareDialog dialog, int id) {
        dialog.getView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void splashKeepsTheColourInsideThePickedShapeAndGreysTheRest() throws Exception {
        SplashSquareDialog dialog = open(SPLASHING, "SplashFragment");
        Sticker square = dialog.getSquareView().getSticker();
        assertTrue(square instanceof MaskedBitmapSticker);
        RecyclerView shapes = dialog.getView().findViewById(R.id.square_list);
        assertEquals(26, shapes.getAdapter().getItemCount());
        // Shape 3 is a disc: the corner of the square is outside it.
        Screens.row(shapes, 2).performClick();
        Screens.waitFor(() -> dialog.getSquareView().getSticker() != square);
        Sticker disc = dialog.getSquareView().getSticker();
        assertNotSame(square, disc);
        click(dialog, R.id.square_apply);
        // The shape's middle lies on the red/blue border; its square corner is outside the disc.
        Bitmap after = editor.binding.photoView.getCurrentBitmap();
        assertEquals(Color.RED, after.getPixel(198, 150));
        assertEquals(Color.BLUE, after.getPixel(201, 150));
        assertTrue(grey(under(dialog, disc, 8, 8)));
        assertTrue(grey(after.getPixel(5, 5)));
        assertFalse(dialog.isAdded());
    }

    @Test
    public void splashShapeFollowsTheFinger() throws Exception {
        SplashSquareDialog dialog = open(SPLASHING, "SplashFragment");
        SplashSquareView view = dialog.getSquareView();
        Sticker shape = view.getSticker();
        float[] middle = {32, 32};
        shape.matrix.mapPoints(middle);
        float dx = -view.getWidth() / 4f;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, middle[0], middle[1], 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, middle[0] + dx * i / 10, middle[1], 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 11, MotionEvent.ACTION_UP, middle[0] + dx, middle[1], 0));
        float[] moved = {32, 32};
        shape.matrix.mapPoints(moved);
        assertEquals(middle[0] + dx, moved[0], 0.5);
        assertEquals(middle[1], moved[1], 0.5);
        click(dialog, R.id.square_apply);
        // The shape's middle, on the red/blue border before the drag, now lies on red and keeps it.
        assertEquals(Color.RED, under(dialog, shape, 32, 32));
    }

    @Test
    public void closeLeavesThePictureAsItWas() throws Exception {
        Bitmap before = editor.binding.photoView.getCurrentBitmap();
        SplashSquareDialog dialog = open(SPLASHING, "SplashFragment");
        click(dialog, R.id.square_close);
        assertFalse(dialog.isAdded());
        assertSame(before, editor.binding.photoView.getCurrentBitmap());
        assertEquals(Color.RED, before.getPixel(5, 5));
    }

    @Test
    public void squareKeepsTheShapeSharpAndBlursTheRest() throws Exception {
        SplashSquareDialog dialog = open(SQUARE, "SquareFragment");
        click(dialog, R.id.square_apply);
        Bitmap after = editor.binding.photoView.getCurrentBitmap();
        assertEquals(Color.RED, after.getPixel(198, 150));
        assertEquals(Color.BLUE, after.getPixel(201, 150));
        // Above the shape, where red meets blue, the blur mixes them.
        int edge = after.getPixel(200, 2);
        assertTrue(Color.red(edge) > 0 && Color.blue(edge) > 0);
    }
}
