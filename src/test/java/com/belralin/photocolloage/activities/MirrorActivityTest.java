/*
 * Robolectric tests for the mirror screen when it is opened the way the editor opens it: the
 * picture is passed through the BitmapHolder static with no extras, and the result comes back
 * through the ResultSlot static. Each test presses back, taps a button of the AlertDialog that
 * appears, and checks whether the screen finishes with a flipped picture or with no result.
 */
package com.belralin.photocolloage.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.BitmapHolder;
import androidx.core.app.ResultSlot;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MirrorActivityTest {

    @Before
    public void hand100x50RedBlue() {
        Bitmap picture = Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        // The left half (x 0 to 49) is red and the right half (x 50 to 99) is blue, so a
        // left-right flip swaps the colours.
        for (int y = 0; y < 50; y++) for (int x = 50; x < 100; x++) picture.setPixel(x, y, Color.BLUE);
        BitmapHolder.bitmap = picture;
        // ResultSlot is cleared so that the discard test can show that nothing was stored.
        ResultSlot.bitmap = null;
    }

    /** Opened as the editor does (BitmapHolder, no extras), then back: the dialog's button. */
    private MirrorActivity backAndTap(int button) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MirrorActivity.class);
        MirrorActivity mirror = Robolectric.buildActivity(MirrorActivity.class, intent).setup().get();
        // Back does not finish the screen directly; it shows an AlertDialog whose buttons decide
        // the outcome.
        mirror.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(button).performClick();
        // Work posted by the click runs only when the main looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        return mirror;
    }

    @Test
    public void applyHandsBackThePictureFlippedLeftRight() {
        MirrorActivity mirror = backAndTap(AlertDialog.BUTTON_POSITIVE);
        assertTrue(mirror.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(mirror).getResultCode());
        Bitmap result = ResultSlot.bitmap;
        assertEquals(100, result.getWidth());
        // After a left-right flip, x 10 takes the pixel from x 89, which is blue, and x 90 takes
        // it from x 9, which is red.
        assertEquals(Color.BLUE, result.getPixel(10, 25));
        assertEquals(Color.RED, result.getPixel(90, 25));
    }

    @Test
    public void discardFinishesWithoutAResult() {
        MirrorActivity mirror = backAndTap(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(mirror.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(mirror).getResultCode());
        assertNull(ResultSlot.bitmap);
    }
}
