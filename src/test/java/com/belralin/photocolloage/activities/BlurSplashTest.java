/*
 * Walks the blur and colour-splash editing screens end to end with real graphics. Before each
 * test, reset runs AsyncTasks inline, clears ad state, empties the result slot, and writes a
 * 200x200 photo that is red on the left and blue on the right. Screens are then opened either
 * through Home's photo picker or straight from the static bitmap slots the editor fills. Brush
 * input goes through dab, which maps bitmap points to view coordinates. Results are read from the
 * screens' static views, the result slot, the started share Intent or the ad counters.
 */
package com.belralin.photocolloage.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.core.app.ResultSlot;

import com.belralin.photocolloage.R;
import com.belralin.photocolloage.ad.InterstitialManager;
import com.belralin.photocolloage.photoselector.PhotoSelectorActivity;
import com.google.android.gms.ads.AdFill;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.util.ArrayList;

import app.Screens;
import app.TestPictures;
import app.gallery.StorageUtils;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The blur and colour-splash screens and the blur screen's interstitial. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BlurSplashTest {
    /**
     * The red|blue photo's uri; its string form is what the picker result hands back.
     */
    private Uri photo;

    @Before
    public void reset() throws Exception {
        // Running AsyncTasks on the calling thread keeps loads and saves in step with the clicks.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Screens.resetAds();
        Screens.idleFor(20_000); // no interstitial shown within the last 20 s
        // The slot is static and survives between tests, so it is cleared for the null checks
        // after back.
        ResultSlot.bitmap = null;
        // A fixed starting colour, so paint assertions do not depend on an earlier test's pick.
        SplashActivity.selectedColor = Color.RED;
        photo = TestPictures.redBlue(200, 200);
    }

    /** Home > tool row [row] > pick the 200x200 red|blue photo: the Intent the loader sends. */
    private Intent fromHome(int row) throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        // Home must answer the row's click by asking the photo selector for a result.
        Screens.row(home.findViewById(R.id.recyclerView), row).findViewById(R.id.container).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(PhotoSelectorActivity.class.getName(), asked.intent.getComponent().getClassName());
        // The same Intent is also queued as a plain started activity; taking it here leaves the
        // queue clear for the editor's Intent.
        assertSame(asked.intent, shadowOf(home).getNextStartedActivity());
        ArrayList<String> picks = new ArrayList<>();
        picks.add(photo.toString());
        // The picks list under photos is the selector's answer.
        shadowOf(home).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("photos", picks));
        Intent[] started = new Intent[1];
        // The editor Intent comes only after the photo loads, so the queue is polled until it
        // appears.
        Screens.waitFor(() -> (started[0] = shadowOf(home).getNextStartedActivity()) != null);
        return started[0];
    }

    /** The editor's Intent: the picture in the screen's static slot, started with [openFrom] (or none). */
    private static <T extends Activity> T fromEditor(Class<T> screen, String openFrom) {
        Bitmap picture = BitmapFactory.decodeFile(new File(RuntimeEnvironment.getApplication().getCacheDir(), "red_blue.png").getPath());
        // Both screens' static sources get the same bitmap, so either screen can open from it.
        BlurActivity.sourceBitmap = SplashActivity.sourceBitmap = picture;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        // Without the extra, the screen falls back to its editor behaviour.
        if (openFrom != null) intent.putExtra("openFrom", openFrom);
        return open(screen, intent);
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().visible().get();
        // Idling the main looper lets work posted during setup finish before the test reads the
        // views.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** A dab of the brush on bitmap point (x, y) of a view showing its picture through [matrix]. */
    private static void dab(View view, Matrix matrix, float x, float y) {
        float[] point = {x, y};
        // Maps the bitmap point to view coordinates through the view's matrix; under the identity
        // matrix, (100, 100) stays (100, 100).
        matrix.mapPoints(point);
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, point[0], point[1], 0));
        // A one-pixel move between down and up makes a short stroke rather than a bare tap.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1, MotionEvent.ACTION_MOVE, point[0], point[1] + 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 2, MotionEvent.ACTION_UP, point[0], point[1] + 1, 0));
    }

    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Bitmap picture() {
        return BlurActivity.blurView.getPicture();
    }

    private static void dabBlur(float x, float y) {
        dab(BlurActivity.blurView, BlurActivity.blurView.getViewMatrix(), x, y);
    }

    private static void dabSplash(float x, float y) {
        dab(SplashActivity.splashView, SplashActivity.splashView.getDrawMatrix(), x, y);
    }

    private static String savedPath(Activity screen) {
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        String path = share.getStringExtra("path");
        // The path is also the failure message, so a wrong directory shows where the file went.
        assertTrue(path, path.startsWith(StorageUtils.picturesDir));
        return path;
    }

    @Test
    public void blurOpensFromHomeWithThePickedPhoto() throws Exception {
        // Row 8 of Home's tool list leads to the blur screen.
        Intent sent = fromHome(8);
        assertEquals(BlurActivity.class.getName(), sent.getComponent().getClassName());
        assertEquals("openFromHome", sent.getStringExtra("openFrom"));
        open(BlurActivity.class, sent);
        assertEquals(200, picture().getWidth());
        // Red at x=20 and blue at x=180 show the photo arrives 200 wide with its halves on the
        // right sides.
        assertEquals(Color.RED, picture().getPixel(20, 100));
        assertEquals(Color.BLUE, picture().getPixel(180, 100));
    }

    // The blur tab paints blurBitmap, the erase tab paints the photo back.
    @Test
    public void blurStrokePaintsTheBlurAndEraseRestores() {
        BlurActivity blur = fromEditor(BlurActivity.class, null);
        // Switching to erase and back checks that the blur tab resets both tab colours, not just
        // their starting state.
        click(blur, R.id.erase_tab);
        click(blur, R.id.blur_tab);
        assertEquals(blur.getResources().getColor(R.color.active), blur.getBlurText().getCurrentTextColor());
        assertEquals(blur.getResources().getColor(R.color.deactive), blur.getEraseText().getCurrentTextColor());
        // x=98 lies two pixels from the dab at 100, inside the brush.
        int original = picture().getPixel(98, 100);
        dabBlur(100, 100);
        // Inside the stroke the picture takes blurBitmap's pixel, while at x=180, far away, it
        // keeps the photo's blue.
        assertEquals(BlurActivity.blurBitmap.getPixel(98, 100), picture().getPixel(98, 100));
        assertNotEquals(original, picture().getPixel(98, 100));
        assertEquals(Color.BLUE, picture().getPixel(180, 100));

        click(blur, R.id.erase_tab);
        // Erase mode clears the brush-selected flag.
        assertFalse(blur.getBrushSelected());
        dabBlur(100, 100);
        // Erasing the same spot must bring back the photo's original pixel.
        assertEquals(original, picture().getPixel(98, 100));
    }

    // Cancel puts the bar back; OK blurs again at the new strength.
    @Test
    public void strengthCancelRestoresAndOkBlursAgain() {
        BlurActivity blur = fromEditor(BlurActivity.class, null);
        // Kept so cancel can be checked by identity not to rebuild the blur.
        Bitmap before = BlurActivity.blurBitmap;
        click(blur, R.id.blur_strength);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        SeekBar bar = dialog.findViewById(R.id.blur_strength_bar);
        bar.setProgress(90);
        dialog.findViewById(R.id.blur_strength_cancel).performClick();
        // Cancel must put the bar back to its previous value of 40 and leave blurBitmap untouched.
        assertEquals(40, bar.getProgress());
        assertSame(before, BlurActivity.blurBitmap);
        assertFalse(dialog.isShowing());

        click(blur, R.id.blur_strength);
        bar.setProgress(90);
        dialog.findViewById(R.id.blur_strength_ok).performClick();
        // OK at 90 must rebuild blurBitmap with different pixels, and new strokes must paint from
        // it.
        assertFalse(BlurActivity.blurBitmap.sameAs(before));
        dabBlur(100, 100);
        assertEquals(BlurActivity.blurBitmap.getPixel(95, 100), picture().getPixel(95, 100));
    }

    // From the editor, no ad: the picture is the result.
    @Test
    public void applyFromTheEditorWithoutAnAdHandsThePictureBack() {
        BlurActivity blur = fromEditor(BlurActivity.class, null);
        dabBlur(100, 100);
        click(blur, R.id.blur_apply);
        // The result is the very bitmap the view holds, passed through the static slot rather than
        // an Intent extra.
        assertSame(picture(), ResultSlot.bitmap);
        assertEquals(Activity.RESULT_OK, shadowOf(blur).getResultCode());
        assertTrue(blur.isFinishing());
        // Opened with no openFrom, the screen counts as opened from the editor and shows no
        // interstitial.
        assertEquals(0, InterstitialAd.shown);
    }

    // From Home with a filled ad: ad, then file + share; again at once: nothing.
    @Test
    public void applyFromHomeShowsTheAdThenSavesAndOnlyOncePerInterval() throws Exception {
        // Makes the next ad load succeed, so one slot is ready once the screen opens.
        AdFill.fill = true;
        BlurActivity blur = fromEditor(BlurActivity.class, "openFromHome");
        assertEquals(1, InterstitialManager.readySlots.size());
        click(blur, R.id.blur_apply);
        // Apply first shows the interstitial; the save and the share follow it.
        assertEquals(1, InterstitialAd.shown);
        Bitmap saved = BitmapFactory.decodeFile(savedPath(blur));
        // The saved file must match the view's picture pixel for pixel.
        assertTrue(saved.sameAs(picture()));

        // A second apply at once falls inside the ad interval, so no ad is shown and no share
        // Intent starts.
        click(blur, R.id.blur_apply);
        assertNull(shadowOf(blur).getNextStartedActivity());
        assertEquals(1, InterstitialAd.shown);
    }

    @Test
    public void blurBackGivesNoResult() {
        BlurActivity blur = fromEditor(BlurActivity.class, null);
        click(blur, R.id.blur_back);
        assertTrue(blur.isFinishing());
        // Back must finish with RESULT_CANCELED and leave the result slot empty.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(blur).getResultCode());
        assertNull(ResultSlot.bitmap);
    }

    // From Home "openFromHome"; from the editor without the extra it counts as the editor.
    @Test
    public void splashOpensFromHomeAndFromTheEditor() throws Exception {
        // Row 1 of Home's tool list leads to the splash screen.
        Intent sent = fromHome(1);
        assertEquals(SplashActivity.class.getName(), sent.getComponent().getClassName());
        SplashActivity splash = open(SplashActivity.class, sent);
        assertEquals("openFromHome", splash.getOpenFrom());
        // The result bitmap starts as the unchanged photo, red on the left and blue on the right.
        Bitmap shown = SplashActivity.splashView.getResultBitmap();
        assertEquals(Color.RED, shown.getPixel(20, 100));
        assertEquals(Color.BLUE, shown.getPixel(180, 100));
        // Opened without the extra, the screen must report openFromEditor.
        assertEquals("openFromEditor", fromEditor(SplashActivity.class, null).getOpenFrom());
    }

    // The hint plays for its duration, again 2 s later while the overlay shows; a tap hides it.
    @Test
    public void hintPlaysWhileTheOverlayShowsAndATapHidesIt() {
        SplashActivity splash = fromEditor(SplashActivity.class, null);
        SplashActivity.SplashView view = SplashActivity.splashView;
        // Tab 1 must show the overlay and start the hint at frame 0, with its duration given by
        // computeDuration over hintFrames.
        click(splash, R.id.splash_tab1);
        assertEquals(View.VISIBLE, splash.getOverlay().getVisibility());
        assertEquals(0, view.getAnimFrame());
        assertEquals(SplashActivity.computeDuration(SplashActivity.hintFrames), view.getDuration());
        assertTrue(view.getPlaying());
        // After one duration the hint stops; 2 s later it replays because the overlay is still
        // showing.
        Screens.idleFor(view.getDuration());
        assertFalse(view.getPlaying());
        Screens.idleFor(2000);
        assertTrue(view.getPlaying());

        // Tapping the overlay hides it, and a full cycle plus 2.5 s later the hint must not have
        // restarted.
        click(splash, R.id.splash_overlay);
        assertEquals(View.GONE, splash.getOverlay().getVisibility());
        Screens.idleFor(view.getDuration() + 2500);
        assertFalse(view.getPlaying());
    }

    /** The colour button's picker, as the user picks swatch [i] and OK. */
    private static int pick(SplashActivity splash, int i) {
        click(splash, R.id.splash_color);
        // The dialog's content holds a column whose first child is the swatch grid and whose
        // second is the OK button.
        ViewGroup content = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ViewGroup column = (ViewGroup) content.getChildAt(0);
        ViewGroup grid = (ViewGroup) column.getChildAt(0);
        // Swatch 0 must carry the accent colour.
        assertEquals(splash.getResources().getColor(R.color.accent_color), ((ColorDrawable) grid.getChildAt(0).getBackground()).getColor());
        grid.getChildAt(i).performClick();
        column.getChildAt(1).performClick();
        // The colour is read from the swatch's own background, so the test can compare it with
        // selectedColor.
        return ((ColorDrawable) grid.getChildAt(i).getBackground()).getColor();
    }

    // The picked colour, then the paint tab: strokes paint it.
    @Test
    public void pickedColourPaintsOnThePaintTab() {
        SplashActivity splash = fromEditor(SplashActivity.class, null);
        // Swatch 7 must be green, and OK must store it in the shared selectedColor.
        assertEquals(Color.GREEN, pick(splash, 7));
        assertEquals(Color.GREEN, SplashActivity.selectedColor);
        // Tab 2 paints strokes in the selected colour.
        click(splash, R.id.splash_tab2);
        dabSplash(50, 100);
        assertEquals(Color.GREEN, SplashActivity.splashView.getResultBitmap().getPixel(50, 100));
        // The untouched point (20, 20) keeps the photo's red.
        assertEquals(Color.RED, SplashActivity.splashView.getResultBitmap().getPixel(20, 20));
    }

    // The erase tab wipes the paint off; the move tab paints nothing and moves the photo.
    @Test
    public void eraseWipesThePaintAndMoveOnlyMoves() {
        SplashActivity splash = fromEditor(SplashActivity.class, null);
        click(splash, R.id.splash_tab2);
        dabSplash(150, 100);
        // The red set in reset is painted onto the blue half.
        assertEquals(Color.RED, SplashActivity.splashView.getResultBitmap().getPixel(150, 100));
        click(splash, R.id.splash_tab3);
        // Tab 3 erases, so the same spot shows the photo's blue again.
        dabSplash(150, 100);
        assertEquals(Color.BLUE, SplashActivity.splashView.getResultBitmap().getPixel(150, 100));

        click(splash, R.id.splash_tab4);
        // Tab 4 sets mode 1, in which a drag moves the photo instead of painting.
        assertEquals(1, SplashActivity.splashView.getMode());
        Matrix before = new Matrix(SplashActivity.splashView.getDrawMatrix());
        dabSplash(150, 50);
        assertEquals(Color.BLUE, SplashActivity.splashView.getResultBitmap().getPixel(150, 50));
        // The pixel stays blue while the draw matrix changes, so the drag moved the photo and
        // painted nothing.
        assertNotEquals(before, SplashActivity.splashView.getDrawMatrix());
    }

    // Done from the editor hands the painted photo back; from Home it is saved and shared.
    @Test
    public void doneGivesTheResultOrSavesAndShares() {
        SplashActivity splash = fromEditor(SplashActivity.class, "openFromEditor");
        dabSplash(150, 100);
        // From the editor, done must hand the painted bitmap back through the slot with RESULT_OK
        // and the message done.
        click(splash, R.id.splash_done);
        assertEquals(Color.RED, ResultSlot.bitmap.getPixel(150, 100));
        assertEquals(Activity.RESULT_OK, shadowOf(splash).getResultCode());
        assertEquals("done", shadowOf(splash).getResultIntent().getStringExtra("MESSAGE"));
        assertTrue(splash.isFinishing());

        SplashActivity home = fromEditor(SplashActivity.class, "openFromHome");
        dabSplash(150, 100);
        // From Home, done must save the painted picture to the pictures directory and start
        // sharing, while the screen stays open.
        click(home, R.id.splash_done);
        Bitmap saved = BitmapFactory.decodeFile(savedPath(home));
        assertEquals(Color.RED, saved.getPixel(150, 100));
        assertEquals(Color.RED, saved.getPixel(20, 20));
        assertFalse(home.isFinishing());
    }

    @Test
    public void splashBackArrowGivesNoResult() {
        SplashActivity splash = fromEditor(SplashActivity.class, "openFromEditor");
        // The back arrow must finish with RESULT_CANCELED and leave the result slot empty, like
        // blur's back button.
        click(splash, R.id.splash_back);
        assertTrue(splash.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(splash).getResultCode());
        assertNull(ResultSlot.bitmap);
    }
}
