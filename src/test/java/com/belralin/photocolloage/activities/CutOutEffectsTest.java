/*
 * Tests four cut-out screens (drip, neon with wings, portrait and double exposure) on a red-square
 * picture, with real graphics. Before each test, start() clears the static hand-over slots and
 * gives the red square to each screen as its static source. The ModelServer rule decides per test
 * whether the cut-out model answers, via serve(), or fails, via fail(); each test calls one before
 * opening a screen. Helpers open a screen with or without the editor extra, wait until an
 * ImageView holds a BitmapDrawable, tap list rows once they are laid out, click views and pick
 * swatches in the colour dialog, idling the main looper after each action. Results going back to a
 * caller are read from ResultSlot.bitmap and from the shadow's result code and intent.
 */
package com.belralin.photocolloage.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.app.ResultSlot;
import androidx.recyclerview.widget.RecyclerView;

import com.belralin.photocolloage.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

import app.Pictures;
import app.Screens;
import app.TestPictures;
import app.callbacks.BackgroundTask;
import app.storage.CutOutFiles;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The drip, wings/neon, portrait and double-exposure screens, opened on the cut-out of the red square. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CutOutEffectsTest {
    /**
     * JUnit applies this rule around every test. Each test calls serve() or fail() on it before
     * opening a screen, and some call it again before each screen they open.
     */
    @Rule
    public final Pictures.ModelServer model = new Pictures.ModelServer();

    @Before
    public void start() throws Exception {
        // These statics are reset here so that a bitmap left by an earlier test cannot satisfy
        // this test's checks.
        ResultSlot.bitmap = null;
        EraserBgActivity.sourceBitmap = null;
        CutOutFiles.skipLoad = true;
        Bitmap picture = Pictures.redSquare();
        // The same red-square object becomes the static source of the drip, neon and portrait
        // screens.
        DripActivity.sourceBitmap = picture;
        NeonActivity.previewBitmap = picture;
        PortraitActivity.sourceBitmap = picture;
        TestPictures.save(picture, new File(RuntimeEnvironment.getApplication().getFilesDir(), "temp_original_bitmap.png"));
        TestPictures.install();
    }

    /** The screen as Home (no extra) or the editor ("openFrom"="openFromEditor") opens it. */
    private <T extends Activity> T open(Class<T> screen, boolean fromEditor) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        if (fromEditor) intent.putExtra("openFrom", "openFromEditor");
        // visible() attaches the activity's window, so views get real sizes; the portrait test
        // relies on this when it checks the preview's width and aspect ratio.
        return Robolectric.buildActivity(screen, intent).setup().visible().get();
    }

    private static Bitmap shown(ImageView view) {
        Drawable drawable = view.getDrawable();
        // Returns null both when there is no drawable and when the drawable is not a
        // BitmapDrawable, so waitShown keeps waiting in both cases.
        return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
    }

    private static void waitShown(ImageView view) throws Exception {
        // Calls Screens.waitFor up to six times and stops once a bitmap appears. It asserts
        // nothing, so a caller that reads the bitmap fails there if none came.
        for (int n = 0; n < 6 && shown(view) == null; n++) Screens.waitFor(() -> shown(view) != null);
    }

    private static void assertCutOut(Bitmap cut) {
        // >>> 24 takes the alpha as an unsigned value. The centre (60, 40) of the 120x80 picture
        // must be mostly opaque (at least 200) and the corner (2, 2) mostly clear (at most 50):
        // the square is kept and its surround removed.
        assertTrue((cut.getPixel(60, 40) >>> 24) >= 200);
        assertTrue((cut.getPixel(2, 2) >>> 24) <= 50);
    }

    private static void assertLayer(ImageView view, int colour) {
        Bitmap bitmap = shown(view);
        int corner = bitmap.getPixel(2, 2);
        String cornerHex = Integer.toHexString(corner);
        // The corner must be within 40 of the expected layer colour in each channel, allowing for
        // blending and compression. The centre must stay exactly red, which shows the layer lies
        // behind the cut-out rather than over it.
        assertTrue(cornerHex, Math.abs(Color.red(corner) - Color.red(colour)) < 40 && Math.abs(Color.green(corner) - Color.green(colour)) < 40
                && Math.abs(Color.blue(corner) - Color.blue(colour)) < 40);
        assertEquals(Color.RED, bitmap.getPixel(60, 40));
    }

    /** Taps row i of a list once its rows are laid out. */
    private static void tapRow(RecyclerView list, int i) throws Exception {
        // Each of up to six rounds waits for the row and then advances the main looper by 100 ms,
        // which gives the list a frame to lay out its rows.
        for (int n = 0; n < 6 && list.findViewHolderForAdapterPosition(i) == null; n++) {
            Screens.waitFor(() -> list.findViewHolderForAdapterPosition(i) != null);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); // a frame: the list lays out
        }
        list.findViewHolderForAdapterPosition(i).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks view id of the screen, as a user's tap does. */
    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks a swatch in the colour dialog that is open, then OK. */
    private static void pickColour(int colour) {
        // Relies on the dialog's content view having a first child whose child 0 is the row of
        // swatches and whose child 1 is the OK button. Every swatch whose ColorDrawable colour
        // matches is clicked; a swatch with another kind of background would throw
        // ClassCastException.
        ViewGroup content = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup swatches = (ViewGroup) content.getChildAt(0);
        for (int i = 0; i < swatches.getChildCount(); i++) {
            View swatch = swatches.getChildAt(i);
            if (((ColorDrawable) swatch.getBackground()).getColor() == colour) swatch.performClick();
        }
        content.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The colour of a list's picture (filesDir/path), at a corner. */
    private static int colourOf(Activity screen, String path) {
        // Reads the expected colour from the same file under filesDir that the list item uses, so
        // tests need no hard-coded colour for each asset.
        return BitmapFactory.decodeFile(new File(screen.getFilesDir(), path).getPath()).getPixel(1, 1);
    }

    @Test
    public void dripOpensTheCutOutAndDrawsAStyleInThePickedColour() throws Exception {
        model.serve();
        DripActivity screen = open(DripActivity.class, false);
        waitShown(screen.getImageView());
        assertCutOut(shown(screen.getImageView()));
        assertEquals(View.GONE, screen.getProgressView().getVisibility());
        RecyclerView styles = screen.findViewById(R.id.dripStyleList);
        // Three drip styles are listed and three files exist in filesDir/drip once loading ends.
        Screens.waitFor(() -> styles.getAdapter().getItemCount() == 3);
        assertEquals(3, new File(screen.getFilesDir(), "drip").list().length);

        click(screen, R.id.colorTab);
        assertEquals(View.VISIBLE, screen.getColorLayout().getVisibility());
        click(screen, R.id.dripColorButton);
        pickColour(Color.GREEN);
        click(screen, R.id.styleTab);
        // With green picked in the colour tab, choosing style 1 draws a layer whose corner is
        // close to green behind the red square.
        tapRow(styles, 1);
        assertLayer(screen.getImageView(), Color.GREEN);
    }

    @Test
    public void dripBackgroundTabLoadsClearsAndDragsBackgrounds() throws Exception {
        model.serve();
        DripActivity screen = open(DripActivity.class, false);
        waitShown(screen.getImageView());
        click(screen, R.id.backgroundTab);
        assertEquals(View.VISIBLE, screen.getBackgroundLayout().getVisibility());
        assertEquals(View.GONE, screen.getStyleLayout().getVisibility());
        assertEquals(View.GONE, screen.getColorLayout().getVisibility());
        // The selected tab's label takes button_sele_text_color and the others
        // button_un_sele_text_color.
        assertEquals(screen.getColor(R.color.button_sele_text_color), screen.getBackgroundText().getCurrentTextColor());
        assertEquals(screen.getColor(R.color.button_un_sele_text_color), screen.getStyleText().getCurrentTextColor());
        RecyclerView backgrounds = screen.findViewById(R.id.dripBackgroundList);
        tapRow(backgrounds, 1);
        ImageView drip = screen.getDripView();
        Screens.waitFor(() -> drip.getDrawable() != null);
        Bitmap picture = ((BitmapDrawable) drip.getDrawable()).getBitmap();
        assertEquals(Color.rgb(255, 152, 0), picture.getPixel(1, 1));

        long t = SystemClock.uptimeMillis();
        drip.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        drip.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 40, 10, 0));
        drip.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 40, 10, 0));
        // Dragging from x = 10 to x = 40 moves the background view by 40 - 10 = 30 pixels along x.
        assertEquals(30f, drip.getTranslationX(), 0.01f);

        tapRow(backgrounds, 0);
        // Row 0 of the background list clears the background picture.
        assertNull(drip.getDrawable());
    }

    @Test
    public void dripGalleryAsksForAPictureAndShowsTheAnswer() throws Exception {
        model.fail();
        DripActivity screen = open(DripActivity.class, false);
        click(screen, R.id.backgroundTab);
        click(screen, R.id.dripGallery);
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        // The gallery button asks for any image with ACTION_PICK and request code 20. The model is
        // made to fail first because this test only needs the request and its answer.
        assertEquals(20, pick.requestCode);

        Bitmap blue = Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888);
        blue.eraseColor(Color.BLUE);
        Uri picked = TestPictures.add(TestPictures.save(blue, new File(screen.getCacheDir(), "blue.png")));
        // receiveResult sends the answer to the activity's result handler, which must show the
        // picked blue picture as the drip background.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(Color.BLUE, ((BitmapDrawable) screen.getDripView().getDrawable()).getBitmap().getPixel(5, 5));
    }

    @Test
    public void flipMirrorsTheDripAndBackButtonsCloseTheScreens() throws Exception {
        model.fail();
        DripActivity drip = open(DripActivity.class, false);
        click(drip, R.id.dripFlip);
        // Flip mirrors the view horizontally by setting its scaleX to -1.
        assertEquals(-1f, drip.getFlipView().getScaleX(), 0f);
        click(drip, R.id.dripBack);
        assertTrue(drip.isFinishing());

        model.fail();
        PortraitActivity portrait = open(PortraitActivity.class, false);
        click(portrait, R.id.portraitBack);
        assertTrue(portrait.isFinishing());

        model.fail();
        DoubleActivity doubleScreen = open(DoubleActivity.class, true);
        click(doubleScreen, R.id.doubleBack);
        assertTrue(doubleScreen.isFinishing());
    }

    @Test
    public void neonTabsShowTheListsAndEachItemGoesBehindTheCutOut() throws Exception {
        model.serve();
        NeonActivity screen = open(NeonActivity.class, false);
        waitShown(screen.getImageView());
        assertCutOut(shown(screen.getImageView()));
        assertEquals(View.GONE, screen.getLoadingView().getVisibility());
        // Both the art list and the background list hold three items once loading ends.
        Screens.waitFor(() -> screen.getArtAdapter().getItemCount() == 3);
        assertEquals(3, screen.getBackgroundAdapter().getItemCount());

        click(screen, R.id.neonTab);
        assertEquals(View.VISIBLE, screen.getNeonLayout().getVisibility());
        assertEquals(3, screen.getIconAdapter().getItemCount());
        tapRow(screen.findViewById(R.id.neonIconList), 1);
        assertLayer(screen.getImageView(), colourOf(screen, "spiral/icon/spiral_1.webp"));

        click(screen, R.id.wingsTab);
        assertEquals(View.VISIBLE, screen.getPanel2().getVisibility());
        assertEquals(View.GONE, screen.getPanel1().getVisibility());
        assertEquals(3, screen.getSelectedNames().size());
        // The wings adapter's names must equal the selected names, in the same order.
        assertEquals(new ArrayList<>(screen.getSelectedNames()), screen.getAdapter().getNames());
        tapRow(screen.findViewById(R.id.neonWingList), 1);
        assertLayer(screen.getImageView(), colourOf(screen, "wing/icon/wing_1.webp"));

        click(screen, R.id.neonPanelTab);
        click(screen, R.id.neonBackgroundTab);
        tapRow(screen.findViewById(R.id.neonBackgroundList), 1);
        assertLayer(screen.getImageView(), colourOf(screen, "background/background_1.webp"));
        tapRow(screen.findViewById(R.id.neonArtList), 1);
        // Each background or art row puts that asset behind the cut-out: the corner takes the
        // asset's colour and the centre stays red.
        assertLayer(screen.getImageView(), colourOf(screen, "art/icon/art_1.webp"));
    }

    @Test
    public void withoutTheModelEachScreenSaysTheCutOutFailed() throws Exception {
        // Each row pairs a screen with the toast it must show when the model fails. Drip and
        // double show the literal text "Fail", while neon and portrait show string resources.
        Object[][] screens = {{DripActivity.class, "Fail"}, {DoubleActivity.class, "Fail"},
                {NeonActivity.class, RuntimeEnvironment.getApplication().getString(R.string.picture_failed)},
                {PortraitActivity.class, RuntimeEnvironment.getApplication().getString(R.string.error_message)}};
        for (Object[] row : screens) {
            model.fail();
            ShadowToast.reset();
            open((Class<Activity>) row[0], false);
            // Waits first, then asserts, so a failure reports the last toast actually shown.
            Screens.waitFor(() -> row[1].equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(row[1], ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void neonAndPortraitEraserButtonsOpenTheEraserAndShowItsAnswer() throws Exception {
        Bitmap erased = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        erased.eraseColor(Color.MAGENTA);
        model.serve();
        NeonActivity neon = open(NeonActivity.class, false);
        waitShown(neon.getImageView());
        click(neon, R.id.eraserTab);
        ShadowActivity.IntentForResult started = shadowOf(neon).getNextStartedActivityForResult();
        assertEquals(EraserBgActivity.class.getName(), started.intent.getComponent().getClassName());
        // The neon eraser starts EraserBgActivity with "openFromNeon" and request code 1024. It
        // passes the screen's own original bitmap through the static
        // EraserBgActivity.sourceBitmap.
        assertEquals("openFromNeon", started.intent.getStringExtra("openFrom"));
        assertEquals(1024, started.requestCode);
        assertSame(neon.getOriginalBitmap(), EraserBgActivity.sourceBitmap);
        assertCutOut(EraserBgActivity.sourceBitmap);
        ResultSlot.bitmap = erased;
        // The eraser's answer travels in ResultSlot.bitmap, so a RESULT_OK with a null intent is
        // enough for the screen to show it, as the very same object.
        shadowOf(neon).receiveResult(started.intent, Activity.RESULT_OK, null);
        assertSame(erased, shown(neon.getImageView()));

        model.serve();
        PortraitActivity portrait = open(PortraitActivity.class, false);
        waitShown(portrait.getPreviewImage());
        Bitmap cutOut = portrait.getBitmap();
        // The portrait eraser button is reached through the second tab and sends "openFromArt".
        // Its answer is checked by pixel rather than by identity.
        click(portrait, R.id.secondTab);
        click(portrait, R.id.portraitEraser);
        started = shadowOf(portrait).getNextStartedActivityForResult();
        assertEquals(EraserBgActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals("openFromArt", started.intent.getStringExtra("openFrom"));
        assertEquals(1024, started.requestCode);
        assertSame(cutOut, EraserBgActivity.sourceBitmap);
        ResultSlot.bitmap = erased;
        shadowOf(portrait).receiveResult(started.intent, Activity.RESULT_OK, null);
        assertEquals(Color.MAGENTA, shown(portrait.getPreviewImage()).getPixel(5, 5));
    }

    @Test
    public void portraitFitsThePictureAndPutsThePickedColourBehindIt() throws Exception {
        model.serve();
        PortraitActivity screen = open(PortraitActivity.class, false);
        ImageView preview = screen.getPreviewImage();
        assertTrue(preview.getWidth() > 0);
        // The preview is sized to the picture's aspect ratio: 120x80 gives 120 / 80 = 1.5, within
        // 0.02.
        assertEquals(1.5f, preview.getWidth() / (float) preview.getHeight(), 0.02f);
        waitShown(preview);
        assertEquals(View.GONE, screen.getLoadingView().getVisibility());

        click(screen, R.id.secondTab);
        click(screen, R.id.firstTab);
        assertEquals(View.VISIBLE, screen.getSelectedPanel().getVisibility());
        assertEquals(View.GONE, screen.getOtherPanel().getVisibility());
        assertEquals(screen.getColor(R.color.accent_color), screen.getFirstLabel().getCurrentTextColor());
        // After the first tab is chosen, its label takes accent_color and the third label takes
        // accent_color_50.
        assertEquals(screen.getColor(R.color.accent_color_50), screen.getThirdLabel().getCurrentTextColor());
        click(screen, R.id.portraitColor);
        pickColour(Color.BLUE);
        assertLayer(preview, Color.BLUE);
    }

    @Test
    public void portraitSavesToTheShareScreenButNotWhileProcessing() throws Exception {
        model.serve();
        PortraitActivity screen = open(PortraitActivity.class, false);
        waitShown(screen.getPreviewImage());
        ShadowActivity shadow = shadowOf(screen);
        screen.setProcessing(true);
        click(screen, R.id.portraitSave);
        // While processing is set, save only shows the still_processing toast. After 200 ms of
        // real time and an idle, no screen has been started.
        assertEquals(screen.getString(R.string.still_processing), ShadowToast.getTextOfLatestToast());
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadow.peekNextStartedActivity());

        screen.setProcessing(false);
        click(screen, R.id.portraitSave);
        Screens.waitFor(() -> shadow.peekNextStartedActivity() != null);
        Intent share = shadow.getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        Bitmap saved = BitmapFactory.decodeFile(share.getStringExtra("path"));
        // The saved picture keeps the 120x80 size with red at its centre, and the processing flag
        // is clear once the save is done.
        assertEquals(120, saved.getWidth());
        assertEquals(80, saved.getHeight());
        assertEquals(Color.RED, saved.getPixel(60, 40));
        assertFalse(screen.isProcessing());
    }

    @Test
    public void dripSavedFromTheEditorAnswersWithThePicture() throws Exception {
        model.serve();
        DripActivity drip = open(DripActivity.class, true);
        waitShown(drip.getImageView());
        click(drip, R.id.dripSave);
        Screens.waitFor(drip::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(drip).getResultCode());
        // Opened from the editor, drip save finishes with RESULT_OK and the MESSAGE extra "done",
        // leaving the picture in ResultSlot.bitmap rather than opening the share screen.
        assertEquals("done", shadowOf(drip).getResultIntent().getStringExtra("MESSAGE"));
        assertEquals(Color.RED, ResultSlot.bitmap.getPixel(60, 40));
        assertEquals(120, ResultSlot.bitmap.getWidth());
    }

    @Test
    public void doubleTintsThePreviewByTheColourUnderTheFingerAndSavesIt() throws Exception {
        model.serve();
        DoubleActivity doubleScreen = open(DoubleActivity.class, true);
        waitShown(doubleScreen.getResultView());
        assertCutOut(shown(doubleScreen.getResultView()));
        assertCutOut(shown(doubleScreen.getPreviewView()));
        assertFalse("the app's refresh ran", doubleScreen.getNeedsRefresh());
        View bar = doubleScreen.findViewById(R.id.doubleColorBar);
        // The move starts at x = 0 and ends at 1.5/7 of the bar's width.
        float x = bar.getWidth() * 1.5f / 7; // half way from red to yellow: (255, 127, 0)
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, 5, 0));
        Bitmap grey = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(doubleScreen.getPreviewView().getColorFilter());
        // Checks the preview's colour filter by drawing one grey pixel (200, 200, 200) through it.
        // The result (200, 100, 0) matches each channel scaled by the picked colour: 200 * 255 /
        // 255 = 200 and 200 * 127 / 255 ≈ 100.
        new Canvas(grey).drawColor(Color.rgb(200, 200, 200), android.graphics.PorterDuff.Mode.SRC);
        Bitmap tinted = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        new Canvas(tinted).drawBitmap(grey, 0, 0, paint);
        int pixel = tinted.getPixel(0, 0);
        assertEquals(200, Color.red(pixel), 2);
        assertEquals(100, Color.green(pixel), 2);
        assertEquals(0, Color.blue(pixel), 2);

        // Blue: the tinted copy of the red centre turns black, and the saved picture keeps it (half over red).
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, bar.getWidth() * 5f / 7, 5, 0));
        // The slot is cleared so the checks below read this save's picture and not one left by the
        // start-up.
        ResultSlot.bitmap = null;
        click(doubleScreen, R.id.doubleSave);
        Screens.waitFor(doubleScreen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(doubleScreen).getResultCode());
        assertEquals("done", shadowOf(doubleScreen).getResultIntent().getStringExtra("MESSAGE"));
        assertEquals(80, ResultSlot.bitmap.getHeight());
        int saved = ResultSlot.bitmap.getPixel(60, 40);
        // The red channel of the saved centre must lie within 16 of 128.
        assertEquals(Integer.toHexString(saved), 128, Color.red(saved), 16);
    }

    @Test
    public void doubleRefreshesOncePerRequest() {
        model.fail();
        DoubleActivity screen = open(DoubleActivity.class, true);
        Bitmap pending = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        screen.setNeedsRefresh(true);
        screen.setPendingBitmap(pending);
        // BackgroundTask is run directly on the test thread. With needsRefresh set, it shows the
        // pending bitmap in the preview and clears the flag.
        new BackgroundTask(screen, 0).run();
        assertFalse(screen.getNeedsRefresh());
        assertSame(pending, shown(screen.getPreviewView()));
        screen.getResultView().setImageDrawable(null);
        // A second run with the flag already clear must leave the emptied result view untouched,
        // so one request gives one refresh.
        new BackgroundTask(screen, 0).run();
        assertNull(screen.getResultView().getDrawable());
    }
}
