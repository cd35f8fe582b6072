/*
 * Robolectric tests drive the background-removal screen through its flows: cutting out a
 * handed-over picture, picking background presets or a gallery picture, setting overlay opacity,
 * applying, leaving and erasing. A rule-backed MockWebServer answers the model download, or
 * refuses it. The picture reaches the screen through a static field plus a saved file, and each
 * test first waits for the cut-out to land in the icon view before it presses any controls. Static
 * fields on RemoveBgActivity, EraserBgActivity and ResultSlot are shared by every screen in the
 * process, so start() resets them before each test.
 */
package com.belralin.photocolloage.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.core.app.ResultSlot;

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
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import app.Pictures;
import app.Screens;
import app.TestPictures;
import app.storage.CutOutFiles;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RemoveBgActivityTest {
    /**
     * Tests enqueue the model download's response on this server, then use its request count to
     * prove how many downloads happened.
     */
    @Rule public final Pictures.ModelServer model = new Pictures.ModelServer();
    private final MockWebServer server = model.server;
    /**
     * The app's files folder, where the model file and the saved original picture are written.
     */
    private final File files = RuntimeEnvironment.getApplication().getFilesDir();

    @Before
    public void start() {
        // These statics outlive any one activity, so without this reset a bitmap, preset state or
        // result from one test would leak into the next. The value 1 for state matters: the preset
        // test expects the first thumbnail click to move it to 2.
        RemoveBgActivity.sourceBitmap = null;
        EraserBgActivity.sourceBitmap = null;
        RemoveBgActivity.state = 1;
        ResultSlot.bitmap = null;
        CutOutFiles.skipLoad = true;
        TestPictures.install();
    }

    private static RemoveBgActivity build(Intent sent) {
        // setup() runs the screen through create, start and resume, so its loading starts at once.
        // The cut-out arrives asynchronously, so callers poll for it afterwards.
        return Robolectric.buildActivity(RemoveBgActivity.class, sent).setup().get();
    }

    /** The Intent Home (HomeActivity.startFromHome) or the editor (FeatureLoadTask) sends. */
    private static Intent sent(String openFrom) {
        // The openFrom value chooses what apply does: "openFromHome" starts ShareActivity, while
        // "openFromEditor" finishes and returns the picture through ResultSlot.
        return new Intent(RuntimeEnvironment.getApplication(), RemoveBgActivity.class).putExtra("openFrom", openFrom);
    }

    /** The red square handed over as Home's loader and the editor do it, the model already fetched; the screen shows its cut-out. */
    private RemoveBgActivity open(String openFrom) throws Exception {
        // The model file is written before the screen is built, so the screen finds it locally.
        // The red square is set in the static field and also saved as the original-picture file,
        // which matches how the real callers hand a picture over.
        Files.write(new File(files, "u2net.ptl").toPath(), "model".getBytes());
        RemoveBgActivity.sourceBitmap = Pictures.redSquare();
        TestPictures.save(RemoveBgActivity.sourceBitmap, new File(files, "temp_original_bitmap.png"));
        RemoveBgActivity screen = build(sent(openFrom));
        // The icon view gets a bitmap only once the cut-out is done, so this wait marks the screen
        // as ready.
        Screens.waitFor(() -> shown(screen.binding.iconView) != null);
        return screen;
    }

    /**
     * Returns null while no drawable is set, either before the cut-out finishes or after it fails.
     * The cast assumes that any drawable present is a BitmapDrawable.
     */
    private static Bitmap shown(ImageView view) {
        BitmapDrawable drawable = (BitmapDrawable) view.getDrawable();
        return drawable == null ? null : drawable.getBitmap();
    }

    private static int resPixel(Activity screen, int id) {
        // Reads only the top-left pixel, so it represents the whole resource only for the
        // single-colour presets these tests compare against.
        return BitmapFactory.decodeResource(screen.getResources(), id).getPixel(0, 0);
    }

    private static void assertNear(int expected, int actual) {
        String both = Integer.toHexString(expected) + " / " + Integer.toHexString(actual);
        // Each of red, green and blue may differ by at most 59, and alpha is ignored. For example,
        // 0xFF00FF00 against 0xFF10F010 differs by 16, 15 and 16, so it passes.
        assertTrue(both, Math.abs(Color.red(expected) - Color.red(actual)) < 60 && Math.abs(Color.green(expected) - Color.green(actual)) < 60
                && Math.abs(Color.blue(expected) - Color.blue(actual)) < 60);
    }

    private static void assertTab(RemoveBgActivity screen, ImageView icon, android.widget.TextView label, int colour) {
        int tint = screen.getColor(colour);
        // A tab counts as selected or unselected by two things: its icon's SRC_ATOP filter in the
        // given colour, compared by value, and its label's text colour.
        assertEquals(new PorterDuffColorFilter(tint, android.graphics.PorterDuff.Mode.SRC_ATOP), icon.getColorFilter());
        assertEquals(tint, label.getCurrentTextColor());
    }

    @Test
    public void homeOpensTheCutOutOfThePickedPhoto() throws Exception {
        // One good model response is queued. The second screen below must not need another one.
        server.enqueue(new MockResponse().setBody(new Buffer().writeUtf8("model")));
        // The picture is registered as test media, so Home can open its Uri.
        Uri picked = TestPictures.add(TestPictures.save(Pictures.redSquare(), new File(RuntimeEnvironment.getApplication().getCacheDir(), "p.png")));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Tapping the first Home row starts a photo selector. Its result carries the picked Uri
        // back, and Home then starts the remove-bg screen asynchronously. The one-element array
        // lets the lambda store that Intent.
        Screens.row(home.findViewById(R.id.recyclerView), 0).findViewById(R.id.container).performClick();
        Intent selector = shadowOf(home).getNextStartedActivity();
        ArrayList<String> photos = new ArrayList<>(Collections.singletonList(picked.toString()));
        shadowOf(home).receiveResult(selector, Activity.RESULT_OK, new Intent().putStringArrayListExtra("photos", photos));
        Intent[] sent = new Intent[1];
        Screens.waitFor(() -> (sent[0] = shadowOf(home).getNextStartedActivity()) != null);

        RemoveBgActivity screen = build(sent[0]);
        Screens.waitFor(() -> shown(screen.binding.iconView) != null);
        Bitmap cut = shown(screen.binding.iconView);
        // The cut-out is 120 by 80. Shifting a pixel right by 24 with >>> gives its alpha
        // unsigned. The centre must be mostly opaque (at least 200) and the corner mostly clear
        // (at most 50).
        assertEquals(120, cut.getWidth());
        assertEquals(80, cut.getHeight());
        assertTrue(((cut.getPixel(60, 40) >>> 24)) >= 200);
        assertTrue(((cut.getPixel(2, 2) >>> 24)) <= 50);
        // The bottom bar is hidden after a successful cut-out. The failure test expects it to stay
        // visible.
        assertEquals(View.GONE, screen.binding.bottomBar.getVisibility());
        assertEquals("openFromHome", screen.getOpenFrom());
        assertEquals(1, server.getRequestCount());

        // A second screen built from the same Intent finds the model file already on disk, so the
        // request count stays at 1.
        RemoveBgActivity again = build(sent[0]);
        Screens.waitFor(() -> shown(again.binding.iconView) != null);
        assertNotNull(shown(again.binding.iconView));
        assertEquals("the model is fetched once", 1, server.getRequestCount());
    }

    @Test
    public void withoutTheModelTheCutOutFailsWithAToast() throws Exception {
        // The 404 makes the download fail. The test then expects a toast, no picture, a visible
        // bottom bar and no model file left behind.
        server.enqueue(new MockResponse().setResponseCode(404));
        Bitmap picture = Pictures.redSquare();
        RemoveBgActivity.sourceBitmap = picture;
        TestPictures.save(picture, new File(files, "temp_original_bitmap.png"));

        RemoveBgActivity screen = build(sent("openFromHome"));
        String failed = screen.getString(R.string.remove_bg_failed);
        Screens.waitFor(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(failed, ShadowToast.getTextOfLatestToast());
        assertNull(screen.binding.iconView.getDrawable());
        assertEquals(View.VISIBLE, screen.binding.bottomBar.getVisibility());
        assertFalse(new File(files, "u2net.ptl").exists());
    }

    @Test
    public void backgroundTabOpensTheBackgroundTool() throws Exception {
        RemoveBgActivity screen = open("openFromHome");
        // filterPanel is the background tab. Opening it shows the tool and options layouts and
        // swaps which of the two tabs is tinted as selected.
        screen.binding.filterPanel.performClick();
        assertEquals(View.VISIBLE, screen.binding.toolLayout.getVisibility());
        assertEquals(View.VISIBLE, screen.binding.optionsLayout.getVisibility());
        assertTab(screen, screen.binding.backgroundImage, screen.binding.valueText, R.color.eraser_tab_selected);
        assertTab(screen, screen.binding.overlayImage, screen.binding.hintText, R.color.eraser_tab_unselected);
    }

    @Test
    public void presetsTakeTurnsBehindTheCutOut() throws Exception {
        RemoveBgActivity screen = open("openFromHome");
        screen.binding.filterPanel.performClick();
        int[] ids = {R.drawable.bg_preset_grass, R.drawable.bg_preset_sky, R.drawable.bg_preset_rose,
                R.drawable.bg_preset_violet, R.drawable.bg_preset_stone, R.drawable.bg_preset_sun};
        // Each thumbnail click moves the static state on and shows the next preset. Starting from
        // 1, clicks 1 to 5 set state to 2 to 6 and show grass through stone, and the sixth click
        // wraps state to 1 and shows sun. The preview's centre pixel must equal the preset's own
        // colour.
        for (int i = 0; i < 6; i++) {
            screen.binding.thumbnail.performClick();
            assertEquals(i == 5 ? 1 : i + 2, RemoveBgActivity.state);
            assertEquals(ids[i], shadowOf(screen.binding.thumbnail.getDrawable()).getCreatedFromResId());
            Bitmap preview = shown(screen.binding.previewImage);
            assertEquals(resPixel(screen, ids[i]), preview.getPixel(preview.getWidth() / 2, preview.getHeight() / 2));
        }
        assertEquals(View.GONE, screen.binding.undoImage.getVisibility());
    }

    @Test
    public void aGalleryPictureBecomesTheBackground() throws Exception {
        RemoveBgActivity screen = open("openFromHome");
        screen.binding.filterPanel.performClick();
        // flipImage opens the gallery picker with request code 20. Feeding that request a result
        // makes the picked picture the background.
        screen.binding.flipImage.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        assertEquals(20, pick.requestCode);

        Bitmap blue = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        blue.eraseColor(Color.BLUE);
        Uri picked = TestPictures.add(TestPictures.save(blue, new File(screen.getCacheDir(), "blue.png")));
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        Bitmap preview = shown(screen.binding.previewImage);
        assertEquals(Color.BLUE, preview.getPixel(preview.getWidth() / 2, preview.getHeight() / 2));

        // A picture that cannot be read leaves the background and says so.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(TestPictures.add(new File(screen.getCacheDir(), "gone.png"))));
        assertEquals(screen.getString(R.string.error_message), ShadowToast.getTextOfLatestToast());
        // The assertSame shows that the failed pick left the very same preview bitmap in place,
        // not merely an equal one.
        assertSame(preview, shown(screen.binding.previewImage));
    }

    @Test
    public void theOverlayBarSetsTheOverlaysOpacity() throws Exception {
        RemoveBgActivity screen = open("openFromHome");
        screen.binding.stickerPanel.performClick();
        assertEquals(View.VISIBLE, screen.binding.overlayView.getVisibility());
        assertEquals(View.VISIBLE, screen.binding.opacitySeekBar.getVisibility());
        assertTab(screen, screen.binding.overlayImage, screen.binding.hintText, R.color.eraser_tab_selected);
        // Opacity follows progress over max: progress 0 gives alpha 0, and half of max gives 0.5.
        screen.binding.opacitySeekBar.setProgress(0);
        assertEquals(0f, screen.binding.overlayView.getAlpha(), 0.01f);
        screen.binding.opacitySeekBar.setProgress(screen.binding.opacitySeekBar.getMax() / 2);
        assertEquals(0.5f, screen.binding.overlayView.getAlpha(), 0.01f);
    }

    @Test
    public void applyFromHomeSharesTheShownPicture() throws Exception {
        RemoveBgActivity screen = open("openFromHome");
        screen.binding.filterPanel.performClick();
        // One thumbnail click selects the grass preset. shareImage is the apply control, and it is
        // clicked twice in a row to check that only one Share screen starts.
        screen.binding.thumbnail.performClick();
        screen.binding.shareImage.performClick();
        screen.binding.shareImage.performClick();
        Intent[] share = new Intent[1];
        Screens.waitFor(() -> (share[0] = shadowOf(screen).getNextStartedActivity()) != null);
        assertEquals(ShareActivity.class.getName(), share[0].getComponent().getClassName());
        // The saved picture has the red cut-out at its centre and grass colour near its top edge.
        // The colour comparison allows for tolerance.
        Bitmap saved = BitmapFactory.decodeFile(share[0].getStringExtra("path"));
        assertEquals(Color.RED, saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2));
        assertNear(resPixel(screen, R.drawable.bg_preset_grass), saved.getPixel(saved.getWidth() / 2, 2));
        // After waiting 500 ms, no second start may appear from the repeated click.
        Screens.idleFor(500);
        assertNull("the second quick click starts nothing", shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void applyFromTheEditorHandsThePictureBack() throws Exception {
        RemoveBgActivity screen = open("openFromEditor");
        // Opened from the editor, apply finishes with RESULT_OK and leaves the picture in
        // ResultSlot.bitmap, sized to the collage frame's width.
        screen.binding.shareImage.performClick();
        Screens.waitFor(screen::isFinishing);
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Bitmap back = ResultSlot.bitmap;
        assertEquals(screen.binding.collageFrame.getWidth(), back.getWidth());
        assertEquals(Color.RED, back.getPixel(back.getWidth() / 2, back.getHeight() / 2));
    }

    @Test
    public void backAsksBeforeLeaving() throws Exception {
        RemoveBgActivity screen = open("openFromHome");
        // cropImage acts as back. It raises a dialog where cancel keeps the screen open and
        // discard finishes it.
        screen.binding.cropImage.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.cancelButton).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(screen.isFinishing());

        screen.binding.cropImage.performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        again.findViewById(R.id.discardButton).performClick();
        assertFalse(again.isShowing());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void bothEraserButtonsOpenTheEraserOnTheCutOut() throws Exception {
        RemoveBgActivity screen = open("openFromHome");
        // All three buttons must start the eraser for request 1024 and pass it the shown cut-out
        // by reference. The static field is cleared before each click, so the assertSame proves
        // that this particular click set it.
        for (View button : new View[] {screen.binding.textPanel, screen.binding.rotateImage, screen.binding.redoImage}) {
            EraserBgActivity.sourceBitmap = null;
            button.performClick();
            ShadowActivity.IntentForResult eraser = shadowOf(screen).getNextStartedActivityForResult();
            assertEquals(EraserBgActivity.class.getName(), eraser.intent.getComponent().getClassName());
            assertEquals(1024, eraser.requestCode);
            assertEquals("openFromRemoveBg", eraser.intent.getStringExtra("openFrom"));
            assertSame(shown(screen.binding.iconView), EraserBgActivity.sourceBitmap);
        }
    }

    @Test
    public void theEraserHandsTheErasedPictureBack() throws Exception {
        RemoveBgActivity screen = open("openFromHome");
        screen.binding.textPanel.performClick();
        ShadowActivity.IntentForResult sent = shadowOf(screen).getNextStartedActivityForResult();
        // EraserBgActivityTest's helpers open the eraser from the sent Intent and drag across its
        // erase view. Pressing done shows the loading view until the eraser finishes.
        EraserBgActivity eraser = EraserBgActivityTest.opened(sent.intent);
        EraserBgActivityTest.drag(eraser.getEraseView());
        eraser.findViewById(R.id.doneButton).performClick();
        assertEquals(View.VISIBLE, eraser.getLoadingView().getVisibility());
        Screens.waitFor(() -> eraser.isFinishing() && eraser.getLoadingView().getVisibility() == View.GONE);
        assertTrue(eraser.isFinishing());
        assertEquals(View.GONE, eraser.getLoadingView().getVisibility());

        // The eraser's result is fed back as the answer to the original request. The dragged point
        // at (60, 40) is now clear, (60, 22) is still red, and the corner that was removed before
        // stays clear.
        shadowOf(screen).receiveResult(sent.intent, shadowOf(eraser).getResultCode(), shadowOf(eraser).getResultIntent());
        Bitmap shown = shown(screen.binding.iconView);
        assertEquals(120, shown.getWidth());
        assertEquals(80, shown.getHeight());
        assertEquals(0, Color.alpha(shown.getPixel(60, 40)));
        assertEquals(Color.RED, shown.getPixel(60, 22));
        assertEquals("the background stays removed", 0, Color.alpha(shown.getPixel(2, 2)));
    }
}
