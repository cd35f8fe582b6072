/*
 * Robolectric tests of the background eraser activity, which takes its picture from a static field
 * and not from the Intent. reset clears those statics, open sets the picture and launches with
 * openFrom=openFromRemoveBg, and opened waits until the erase view exists or the activity is
 * finishing. Strokes are synthetic drags along the picture's centre line. Results are read
 * straight from the bitmap behind the erase view's drawable, and the undo and redo buttons are
 * checked by the resource their drawable came from.
 */
package com.belralin.photocolloage.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.belralin.photocolloage.R;
import com.belralin.photocolloage.eraser.eraser.EraseView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import app.Pictures;
import app.Screens;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Statics on EraserBgActivity outlive a single test, so every test relies on reset running first.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EraserBgActivityTest {

    @Before
    public void reset() {
        // Clearing the picture and its sizes keeps a previous test's bitmap from loading into the
        // next activity.
        EraserBgActivity.sourceBitmap = null;
        EraserBgActivity.eraseShader = null;
        EraserBgActivity.bitmapWidth = 0;
        EraserBgActivity.bitmapHeight = 0;
    }

    /** Opens the eraser as RemoveBg does (ViewActionListener kind 2) and waits for the load. */
    private static EraserBgActivity open(Bitmap picture) throws Exception {
        // The picture goes into the static field before the activity is built; passing null drives
        // the failed-load path.
        EraserBgActivity.sourceBitmap = picture;
        return opened(new Intent(RuntimeEnvironment.getApplication(), EraserBgActivity.class).putExtra("openFrom", "openFromRemoveBg"));
    }

    /** The eraser built with the Intent its opener sent, once its picture has loaded. */
    static EraserBgActivity opened(Intent sent) throws Exception {
        // setup runs the lifecycle through resume. The wait then lets loading either create the
        // erase view or finish the activity, and idleFor(100) lets trailing posted work run.
        EraserBgActivity eraser = Robolectric.buildActivity(EraserBgActivity.class, sent).setup().get();
        Screens.waitFor(() -> eraser.getEraseView() != null || eraser.isFinishing());
        Screens.idleFor(100);
        return eraser;
    }

    private static Bitmap picture(EraseView view) {
        // The erase view's drawable holds the bitmap being edited, so its pixels show erasing and
        // restoring directly.
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /** The picture's centre, where the picture is red, in the view's coordinates. */
    private static float[] centre(EraseView view) {
        Bitmap bitmap = picture(view);
        // The centre in bitmap pixels, mapped through the image matrix into view coordinates; a
        // 120x80 bitmap, for instance, starts at (60,40).
        float[] point = {bitmap.getWidth() / 2f, bitmap.getHeight() / 2f};
        view.getImageMatrix().mapPoints(point);
        return point;
    }

    /** A finger drawn across the view, through its picture's centre. */
    static void drag(EraseView view) {
        // A horizontal swipe at the centre's height from x=2, in steps of 10, to width-2. Event
        // times rise so the moves arrive in order.
        float y = centre(view)[1];
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 2, y, 0));
        for (int x = 10; x < view.getWidth(); x += 10) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + x, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 999, MotionEvent.ACTION_UP, view.getWidth() - 2, y, 0));
    }

    private static int centrePixel(EraseView view) {
        Bitmap bitmap = picture(view);
        // Integer halves, so for an odd size the middle rounds down.
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    private static int shownRes(ImageView view) {
        // Reads, through the shadow drawable, which resource the button's current drawable was
        // created from.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void loadsThePictureWithPaddingIntoTheEraseView() throws Exception {
        EraserBgActivity eraser = open(Pictures.redSquare());
        // The preview view sits below the erase view in the container.
        assertSame(eraser.getPreviewView(), eraser.getContainer().getChildAt(0));
        assertSame(eraser.getEraseView(), eraser.getContainer().getChildAt(1));
        assertEquals(120, EraserBgActivity.bitmapWidth);
        assertEquals(80, EraserBgActivity.bitmapHeight);
        // The main bar holds the erase view's offset plus 150.
        assertEquals(eraser.getEraseView().getOffset() + 150, eraser.getMainProgress().getProgress());
        assertEquals(18, eraser.getSideProgress().getProgress());
        assertEquals(20, eraser.getBrushProgress().getProgress());
        assertEquals(Color.RED, centrePixel(eraser.getEraseView()));
        Bitmap shown = picture(eraser.getEraseView());
        // The corner pixel is transparent, showing the padding added around the picture.
        assertEquals(0, Color.alpha(shown.getPixel(1, 1)));
        Screens.shot(eraser, new File("target/screens/eraser.png"));
    }

    @Test
    public void withoutAPictureTheEraserClosesWithAToast() throws Exception {
        EraserBgActivity eraser = open(null);
        // With no picture the load fails: a toast with eraser_load_failed appears and the activity
        // finishes.
        assertEquals(eraser.getString(R.string.eraser_load_failed), ShadowToast.getTextOfLatestToast());
        assertTrue(eraser.isFinishing());
    }

    @Test
    public void aStrokeErasesAndRestoreBringsThePhotoBack() throws Exception {
        EraserBgActivity eraser = open(Pictures.redSquare());
        drag(eraser.getEraseView());
        // After the stroke the centre pixel is fully transparent and undo is turned on.
        assertEquals(0, Color.alpha(centrePixel(eraser.getEraseView())));
        assertEquals(R.drawable.ic_undo_on, shownRes(eraser.undoButton));
        assertTrue(eraser.undoButton.isEnabled());

        // Selecting restore highlights its label in eraser_tab_selected, and the same swipe then
        // paints the photo back.
        eraser.findViewById(R.id.restoreTab).performClick();
        assertEquals(eraser.getColor(R.color.eraser_tab_selected), ((android.widget.TextView) eraser.findViewById(R.id.restoreText)).getCurrentTextColor());
        drag(eraser.getEraseView());
        assertEquals(Color.RED, centrePixel(eraser.getEraseView()));
    }

    @Test
    public void undoTakesTheStrokeBack() throws Exception {
        EraserBgActivity eraser = open(Pictures.redSquare());
        drag(eraser.getEraseView());
        eraser.undoButton.performClick();
        assertEquals(Color.RED, centrePixel(eraser.getEraseView()));
        // After undo, currentIndex is -1 with no stroke applied, so undo turns off and redo turns
        // on.
        assertEquals(-1, eraser.getEraseView().currentIndex);
        assertEquals(R.drawable.ic_undo_off, shownRes(eraser.undoButton));
        assertFalse(eraser.undoButton.isEnabled());
        assertEquals(R.drawable.ic_redo_on, shownRes(eraser.redoButton));
        assertTrue(eraser.redoButton.isEnabled());
    }

    @Test
    public void redoTakesTheStrokeAgain() throws Exception {
        EraserBgActivity eraser = open(Pictures.redSquare());
        drag(eraser.getEraseView());
        eraser.undoButton.performClick();
        eraser.redoButton.performClick();
        assertEquals(0, Color.alpha(centrePixel(eraser.getEraseView())));
        // Redo sets the index back to 0, the only stroke, so redo turns off and undo turns on.
        assertEquals(0, eraser.getEraseView().currentIndex);
        assertEquals(R.drawable.ic_redo_off, shownRes(eraser.redoButton));
        assertFalse(eraser.redoButton.isEnabled());
        assertEquals(R.drawable.ic_undo_on, shownRes(eraser.undoButton));
        assertTrue(eraser.undoButton.isEnabled());
    }

    @Test
    public void theOffsetAndStrengthBarsMoveTheBrush() throws Exception {
        EraserBgActivity eraser = open(Pictures.redSquare());
        // A main bar value of 200 gives offset 50, matching main = offset + 150. Setting the brush
        // bar to 100 then yields offset -50, so that bar also moves the offset.
        eraser.getMainProgress().setProgress(200);
        assertEquals(50, eraser.getEraseView().getOffset());
        eraser.getBrushProgress().setProgress(100);
        assertEquals(-50, eraser.getEraseView().getOffset());
    }
}
