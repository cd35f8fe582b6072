/*
 * Tests the screen that shows a camera capture. The open helper writes a 300x200 blue JPEG whose
 * EXIF tag says the picture is turned 90 degrees. It builds an intent carrying the extras the
 * capture callback sends and starts the activity through Robolectric. The tests then check three
 * things: the shown bitmap is upright and passed to the GL surface, a tap on the title saves an
 * upright picture and closes the screen, and a tap on the hint starts the camera screen again.
 */
package com.belralin.photocolloage.activities;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import android.os.Looper;

import app.TestPictures;
import app.gallery.StorageUtils;

import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.*;

/**
 * NATIVE graphics mode makes Bitmap, BitmapFactory and Canvas work on real pixels, so the sizes
 * and decodes asserted below are real. The Config applies the decoding shadow to every test in the
 * class.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = CameraResultActivityTest.DecodingMedia.class)
public class CameraResultActivityTest {

    /** Robolectric's getBitmap answers a blank bitmap: this one decodes the picture. */
    @Implements(MediaStore.Images.Media.class)
    public static class DecodingMedia {
        /**
         * Stands in for MediaStore.Images.Media.getBitmap in every test of this class. The
         * try-with-resources closes the stream even when decoding throws.
         */
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
            try (InputStream in = resolver.openInputStream(uri)) {
                return BitmapFactory.decodeStream(in);
            }
        }
    }

    /** A 300x200 capture tagged "turned 90 degrees", on the result screen as the camera opens it. */
    private static CameraResultActivity open() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        Bitmap picture = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        // Only the saved file is tagged afterwards, so its pixels stay 300x200 landscape and only
        // the EXIF orientation asks for a turn.
        File file = TestPictures.save(picture, new File(context.getExternalCacheDir(), "1700000000000.jpg"));
        ExifInterface exif = new ExifInterface(file.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        // Without saveAttributes the tag stays in memory, the file keeps no rotation, and the
        // screen would show 300x200.
        exif.saveAttributes();

        // As CameraCaptureCallback sends it.
        Intent intent = new Intent(context, CameraResultActivity.class);
        // Adds five pairs of extras: keys "0" to "4" hold their own index, and keys "0_intensive"
        // to "4_intensive" hold "r0" to "r4". The first test expects these values joined in key
        // order, each followed by a space.
        for (int k = 0; k < 5; k++) {
            intent.putExtra("" + k, k);
            intent.putExtra(k + "_intensive", "r" + k);
        }
        intent.putExtra("path", file.getPath());
        // setup() runs the activity through create, start and resume, so its views exist before
        // the test reads them.
        return Robolectric.buildActivity(CameraResultActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheCaptureTurnedUprightWithTheChosenRules() throws Exception {
        CameraResultActivity result = open();

        Bitmap shown = result.getResultBitmap();
        // A 90-degree turn swaps the sides: the 300-wide, 200-tall capture is shown 200 wide and
        // 300 tall.
        assertEquals(200, shown.getWidth());
        assertEquals(300, shown.getHeight());
        // assertSame requires the GL surface to hold the very bitmap the activity returns, not an
        // equal one.
        assertSame(shown, result.preview().glSurface.getImageBitmap());
        assertEquals("r0 r1 r2 r3 r4 ", result.preview().glSurface.getFilterConfig());
    }

    @Test
    public void saveWritesThePictureAndClosesAtOnce() throws Exception {
        CameraResultActivity result = open();
        File dir = new File(StorageUtils.picturesDir);
        dir.mkdirs();
        // Takes a snapshot of the folder first, so the count below sees only the file this save
        // adds, whatever was already there.
        Set<String> before = new HashSet<>(Arrays.asList(dir.list()));
        // The task's work runs in the tap, so the file is there when the screen has closed.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        result.preview().titleText.performClick();
        // The screen must already be finishing straight after the click, before the looper runs
        // anything it posted.
        assertTrue(result.isFinishing());
        // Running the main looper lets results posted by the save reach the main thread before the
        // folder is listed again.
        shadowOf(Looper.getMainLooper()).idle();
        Set<String> added = new HashSet<>(Arrays.asList(dir.list()));
        added.removeAll(before);
        assertEquals(1, added.size());
        File saved = new File(dir, added.iterator().next());
        Bitmap picture = BitmapFactory.decodeFile(saved.getPath());
        // The saved file keeps the upright shape, 200x300, not the 300x200 of the raw capture.
        assertEquals(200, picture.getWidth());
        assertEquals(300, picture.getHeight());
    }

    @Test
    public void retakeOpensTheCameraAgain() throws Exception {
        CameraResultActivity result = open();
        result.preview().hintText.performClick();
        // The shadow records started intents, so the class name of the next one shows which screen
        // the hint opened.
        assertEquals(CameraActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
        assertTrue(result.isFinishing());
    }
}
