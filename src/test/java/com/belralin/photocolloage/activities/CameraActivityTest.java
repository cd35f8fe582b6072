/*
 * Robolectric tests open the camera screen with camera permission granted and drive its preview,
 * effect tabs, tap-to-focus, close button and capture through CameraController's shared instance.
 * Before each test, Dexter's static instance is reset by reflection and the controller's camera is
 * released, because both outlive a test. tapRow selects a tab, lays out effectList by hand and
 * clicks one row. The capture test then reads the Intent sent to CameraResultActivity for each
 * tab's chosen row and config, and compares the written square JPEG with a frame taken from a
 * separate GL view.
 */
package com.belralin.photocolloage.activities;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.karumi.dexter.Dexter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamera;
import org.wysaid.view.CameraRecordGLSurfaceView;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import app.Screens;
import app.filter.FilterAdapter;
import app.filter.FilterPresets;
import camera.CameraController;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraActivityTest {

    @Before
    public void reset() throws Exception {
        // Dexter keeps one request state for the process; a test that leaves a request pending must not leak it.
        Field instance = Dexter.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Sets the private static field to null through reflection; the null target works because
        // the field is static.
        instance.set(null, null);
        // Releasing here means getCamera in each test refers to the camera opened by that test's
        // screen.
        CameraController.getInstance().releaseCamera();
    }

    private static CameraActivity open() {
        Application app = RuntimeEnvironment.getApplication();
        // Granted before the screen is built, so its start-up already sees the permission held.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        return start(app);
    }

    private static CameraActivity start(Application app) {
        // As Home's OpenCameraLambda and the photo selector send it.
        return Robolectric.buildActivity(CameraActivity.class, new Intent(app, CameraActivity.class)).setup().get();
    }

    private static void tapRow(CameraActivity camera, int tab, int row) {
        // Selecting a tab changes what effectList shows; idling lets that change run.
        camera.binding.modeTabs.getTabAt(tab).select();
        shadowOf(Looper.getMainLooper()).idle();
        // RecyclerView creates row views only after a layout pass, and
        // findViewHolderForAdapterPosition gives null for rows not laid out, so the list is
        // measured at exactly 1000x200 first.
        camera.binding.effectList.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        camera.binding.effectList.layout(0, 0, 1000, 200);
        camera.binding.effectList.findViewHolderForAdapterPosition(row).itemView.performClick();
        // Runs the updates the click posted before the test reads state.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void opensWithThePreviewRunning() {
        open();
        assertNotNull(CameraController.getInstance().getCamera());
    }

    @Test
    public void pickingALightEffectMarksItsRowAndFiltersThePreview() {
        CameraActivity camera = open();
        tapRow(camera, 1, 3);
        // On tab 1, the list's adapter is the eye filter.
        assertSame(camera.getEyeFilter(), camera.binding.effectList.getAdapter());
        assertEquals(3, camera.getEyeFilter().getSelectedPosition());
        RecyclerView list = camera.binding.effectList;
        // Laid out again so the rows reflect the new selection.
        list.layout(0, 0, 1000, 200);
        for (int i = 0; i < list.getChildCount(); i++) {
            FilterAdapter.FilterViewHolder row = (FilterAdapter.FilterViewHolder) list.getChildViewHolder(list.getChildAt(i));
            // Only the row at position 3 shows its selection border.
            assertEquals(row.getAdapterPosition() == 3 ? View.VISIBLE : View.GONE, row.getSelectedBorder().getVisibility());
        }
        // The preview's filter config must include light preset 3's config.
        assertTrue(camera.binding.cameraView.getFilterConfig().contains(FilterPresets.getLightPresets().get(3).getConfig()));
    }

    private static void touch(CameraActivity camera) {
        // A 600x800 layout makes the tap at (300, 400) the view's exact centre.
        camera.binding.cameraView.layout(0, 0, 600, 800);
        long now = SystemClock.uptimeMillis();
        camera.binding.cameraView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 300, 400, 0));
    }

    @Test
    public void tapOnThePreviewShowsTheMarkerAndFocusesThere() {
        CameraActivity camera = open();
        Camera device = CameraController.getInstance().getCamera();
        Camera.Parameters parameters = device.getParameters();
        // Allows one metering area, so the tap should set a focus area as well as autofocus.
        Shadow.<ShadowCamera.ShadowParameters>extract(parameters).setMaxNumMeteringAreas(1);
        touch(camera);
        // flashButton is the tap marker here; its margins place it at the tap point minus the
        // touch offset.
        ConstraintLayout.LayoutParams marker = (ConstraintLayout.LayoutParams) camera.binding.flashButton.getLayoutParams();
        assertEquals(View.VISIBLE, camera.binding.flashButton.getVisibility());
        assertEquals(400 - camera.getTouchOffset(), marker.topMargin);
        assertEquals(300 - camera.getTouchOffset(), marker.leftMargin);
        assertTrue(shadowOf(device).hasRequestedAutoFocus());
        List<Camera.Area> areas = device.getParameters().getFocusAreas();
        assertEquals(1, areas.size());
        // The middle of the preview maps to (0, 0); the area ends there.
        assertEquals(new Rect(-200, -200, 0, 0), areas.get(0).rect);
        // The single focus area must carry weight 800.
        assertEquals(800, areas.get(0).weight);
        // After a second, the marker is hidden again.
        Screens.idleFor(1000);
        assertEquals(View.GONE, camera.binding.flashButton.getVisibility());
    }

    @Test
    public void withoutMeteringAreasATapOnlyAutofocuses() {
        CameraActivity camera = open();
        Camera device = CameraController.getInstance().getCamera();
        // With no metering areas allowed, the tap must not set focus areas.
        Shadow.<ShadowCamera.ShadowParameters>extract(device.getParameters()).setMaxNumMeteringAreas(0);
        touch(camera);
        assertTrue(shadowOf(device).hasRequestedAutoFocus());
        assertNull(device.getParameters().getFocusAreas());
    }

    @Test
    public void closeButtonClosesTheCamera() {
        CameraActivity camera = open();
        // switchButton closes the screen without starting another one.
        camera.binding.switchButton.performClick();
        assertTrue(camera.isFinishing());
        assertNull(shadowOf(camera).getNextStartedActivity());
    }

    @Test
    public void captureWritesTheCentreSquareAndOpensTheResult() throws Exception {
        CameraActivity camera = open();
        tapRow(camera, 0, 2);
        // Tab 0 row 2 and tab 3 row 4; the tabs not touched must report row 0.
        tapRow(camera, 3, 4);
        camera.binding.captureButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The progress dialog is gone once capture has finished.
        assertFalse(camera.getProgressDialog().isShowing());
        assertTrue(camera.isFinishing());
        Intent result = shadowOf(camera).getNextStartedActivity();
        assertEquals(CameraResultActivity.class.getName(), result.getComponent().getClassName());
        // Index k matches tab k and the preset list at the same index; for k = 3, extra "3" must
        // be 4 and "3_intensive" must equal gradient preset 4's config.
        int[] rows = {2, 0, 0, 4, 0};
        List<?>[] lists = {FilterPresets.getPresets(), FilterPresets.getLightPresets(), FilterPresets.getDustPresets(),
                FilterPresets.getGradientPresets(), FilterPresets.getMaskPresets()};
        for (int k = 0; k < 5; k++) {
            assertEquals(rows[k], result.getIntExtra("" + k, -1));
            assertEquals(((app.model.FilterInfo) lists[k].get(rows[k])).getConfig(), result.getStringExtra(k + "_intensive"));
        }

        byte[] jpeg = Files.readAllBytes(Paths.get(result.getStringExtra("path")));
        Bitmap photo = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        int[] frameCentre = new int[1];
        // A reference frame from a new GL view; only its centre pixel is kept.
        new CameraRecordGLSurfaceView(camera, null).takeShot(frame -> frameCentre[0] = frame.getPixel(frame.getWidth() / 2, frame.getHeight() / 2));
        assertEquals(photo.getWidth(), photo.getHeight());
        // The saved photo is a square with a side of FRAME_WIDTH.
        assertEquals(CameraRecordGLSurfaceView.FRAME_WIDTH, photo.getWidth());
        int got = photo.getPixel(photo.getWidth() / 2, photo.getHeight() / 2);
        // Red and blue at the centre must each be within 6 of the reference frame.
        assertEquals(Color.red(frameCentre[0]), Color.red(got), 6);
        assertEquals(Color.blue(frameCentre[0]), Color.blue(got), 6);
    }
}
