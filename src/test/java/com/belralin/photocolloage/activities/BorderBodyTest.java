/*
 * Robolectric tests for the border screen and the body warp screen, each opened the two ways it is
 * reached. One way replays the Intent that Home's loader tasks start for a picked photo; the other
 * builds the screen with the editor's "openFrom" value. Before each test, static fields are reset:
 * a red square goes into BorderActivity.bitmap, a striped 400x200 bitmap into
 * BodyActivity.sourceBitmap, and ResultSlot.bitmap is cleared. Helpers wait through
 * Screens.waitFor for lists and pictures that load off the main thread. Editor-opened screens must
 * finish with RESULT_OK and a ResultSlot bitmap; Home-opened screens must save under
 * StorageUtils.picturesDir and start ShareActivity.
 */
package com.belralin.photocolloage.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ResultSlot;
import androidx.core.graphics.ColorUtils;

import com.belralin.photocolloage.R;
import com.google.firebase.remoteconfig.internal.rollouts.PhotoLoadedTask;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import app.Pictures;
import app.gallery.StorageUtils;
import app.Screens;
import app.TestPictures;
import app.bitmap.save.MeshWarpEditor;
import app.callbacks.BorderPreviewSetter;
import app.image.LoadBitmapTask;
import androidx.room.BorderPhotoTask;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The border and body screens, opened as Home and the editor open them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BorderBodyTest {
    /**
     * The colour that list row 1's card must show, checked at (5, 5) of the preview and at (2, 2)
     * of a saved picture.
     */
    private static final int CARD_C1 = Color.rgb(66, 165, 245);

    /**
     * These fields are static and outlive a test, so each test starts from the same known
     * pictures.
     */
    @Before
    public void pictures() {
        // Cleared here so the null and non-null checks on the slot only see what the current test
        // produced.
        ResultSlot.bitmap = null;
        BorderActivity.bitmap = Pictures.redSquare();
        // Body: 400x200 in 2-pixel black and white stripes (the 4-pixel mesh covers it exactly).
        Bitmap stripes = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        // Columns x/2 even are black, so x = 0 and 1 are black, 2 and 3 white, and 4 and 5 black
        // again; a sideways warp therefore changes pixel colours.
        for (int x = 0; x < 400; x++) for (int y = 0; y < 200; y++) stripes.setPixel(x, y, (x / 2) % 2 == 0 ? Color.BLACK : Color.WHITE);
        BodyActivity.sourceBitmap = stripes;
    }

    /**
     * The editor marker is added only when fromEditor is set; the Home path carries no extra.
     */
    private static <T extends Activity> T open(Class<T> screen, boolean fromEditor) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        if (fromEditor) intent.putExtra("openFrom", "openFromEditor");
        // visible() attaches the window so views are laid out and have real sizes, which the later
        // width and height checks compare against.
        return Robolectric.buildActivity(screen, intent).setup().visible().get();
    }

    /** The screen Home's loader starts for a picked 400 x h photo, built with Home's Intent. */
    private static <T extends Activity> T fromHome(Class<T> screen, int h, boolean border) throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestPictures.install();
        Uri uri = TestPictures.add(TestPictures.make(home.getCacheDir(), "pick.png", 400, h));
        (border ? new BorderPhotoTask(home, uri, 1) : new PhotoLoadedTask(1, home, uri)).run();
        // Runs the work the task posted to the main thread, including the start of the next
        // screen, before the started Intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(home).getNextStartedActivity();
        // The task must have started the expected screen class.
        assertEquals(screen.getName(), started.getComponent().getClassName());
        // Home's Intent must not carry the editor marker, or the screen would answer the editor
        // instead of sharing.
        assertNotEquals("openFromEditor", started.getStringExtra("openFrom"));
        // The screen is built from the exact Intent Home sent, so its extras match the real
        // Home-to-screen path.
        return Robolectric.buildActivity(screen, started).setup().visible().get();
    }

    /**
     * Gives null when the view has no drawable or a non-bitmap one, so "no picture yet" counts as
     * its own state in the wait checks.
     */
    private static Bitmap shown(ImageView view) {
        return view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap() : null;
    }

    private static BorderActivity border(boolean fromEditor) throws Exception {
        BorderActivity screen = open(BorderActivity.class, fromEditor);
        // All three adapters are created asynchronously; tests that tap rows would fail on a
        // missing list without this wait.
        Screens.waitFor(() -> screen.getCardListAdapter() != null && screen.getFrameListAdapter() != null && screen.getDripListAdapter() != null);
        return screen;
    }

    /** Taps row i of list, then waits until view shows another picture than before. */
    private static Bitmap tapAndWait(Activity screen, int list, int i, ImageView view) throws Exception {
        // Taken before the click, so the wait below ends only once a different Bitmap object is
        // shown.
        Bitmap before = shown(view);
        Screens.row(screen.findViewById(list), i).performClick();
        // Compares by identity: redrawing the same Bitmap would never end the wait, only a new one
        // does.
        Screens.waitFor(() -> shown(view) != before);
        return shown(view);
    }

    private static Intent saved(Activity screen) throws Exception {
        // peek leaves the Intent queued; the get below then removes it, so a later
        // getNextStartedActivity sees only starts that came afterwards.
        Screens.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        // The shared file must have been written into the public pictures folder.
        assertTrue(share.getStringExtra("path").startsWith(StorageUtils.picturesDir));
        return share;
    }

    private static void assertResult(Activity screen) throws Exception {
        // The result code is read only after the screen has finished.
        Screens.waitFor(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertNotNull(ResultSlot.bitmap);
    }

    @Test
    public void borderFromHomeShowsThePickedPhoto() throws Exception {
        // h = 300 with border = true runs BorderPhotoTask on a 400x300 picture.
        BorderActivity screen = fromHome(BorderActivity.class, 300, true);
        assertEquals(400, BorderActivity.bitmap.getWidth());
        assertEquals(300, BorderActivity.bitmap.getHeight());
        // The loaded photo replaces the static field and that same object is shown.
        assertSame(BorderActivity.bitmap, shown(screen.getBinding().getPhotoImage()));
    }

    @Test
    public void borderFromTheEditorSavesIntoTheResult() throws Exception {
        BorderActivity screen = border(true);
        screen.findViewById(R.id.borderSave).performClick();
        assertResult(screen);
        // The result is rendered at the preview's on-screen width, not at the photo's 400 px.
        assertEquals(screen.getBinding().getPreviewImage().getWidth(), ResultSlot.bitmap.getWidth());
    }

    @Test
    public void tabsSelectTheirIconLabelAndPanels() throws Exception {
        BorderActivity screen = border(false);
        // Each tab's colour pair holds the selected colour first and the unselected one second.
        int[] tabs = {R.id.borderTab1, R.id.borderTab2, R.id.borderTab3, R.id.borderTab4};
        int[][] colours = {{R.color.white, R.color.black_2}, {R.color.active, R.color.deactive},
                {R.color.active, R.color.deactive}, {R.color.appColor, R.color.purple_500}};
        // Panel numbers index options, whose slot p holds getOption(p + 1); for tab 1, {2, 3}
        // shows option3 and option4 and hides option2 and option5 to option8. Slot 0 is unused
        // because p starts at 1.
        int[][] panels = {{2, 3}, {3, 5}, {4, 7}, {2, 5}};
        ImageView[] icons = {screen.getIconView1(), screen.getIconView2(), screen.getIconView3(), screen.getIconView4()};
        TextView[] labels = {screen.getLabel1(), screen.getLabel2(), screen.getLabel3(), screen.getLabel4()};
        View[] options = {null, screen.getBinding().getOption2(), screen.getBinding().getOption3(), screen.getBinding().getOption4(),
                screen.getBinding().getOption5(), screen.getBinding().getOption6(), screen.getBinding().getOption7(), screen.getBinding().getOption8()};
        // The screen's dark background: the ColorDrawable of borderFrame's parent, against which
        // the tab colours are measured.
        int dark = ((ColorDrawable) ((View) screen.findViewById(R.id.borderFrame).getParent()).getBackground()).getColor();
        for (int t = 0; t < 4; t++) {
            screen.findViewById(tabs[t]).performClick();
            // The two colours must differ, or the checks could not tell the selected tab from the
            // others.
            assertNotEquals(screen.getColor(colours[t][0]), screen.getColor(colours[t][1]));
            for (int i = 0; i < 4; i++) {
                // For t = 1, icon and label 2 take R.color.active, while 1, 3 and 4 take
                // R.color.deactive.
                int colour = screen.getColor(colours[t][i == t ? 0 : 1]);
                assertEquals(new PorterDuffColorFilter(colour, PorterDuff.Mode.SRC_ATOP), icons[i].getColorFilter());
                assertEquals(colour, labels[i].getCurrentTextColor());
                // WCAG contrast ratio of at least 3:1 against the background.
                assertTrue("readable on the dark screen", ColorUtils.calculateContrast(colour, dark) >= 3);
            }
            for (int p = 1; p <= 7; p++) {
                boolean shown = p == panels[t][0] || p == panels[t][1];
                assertEquals("tab " + (t + 1) + " panel " + p, shown ? View.VISIBLE : View.GONE, options[p].getVisibility());
            }
        }
    }

    @Test
    public void cardTapShowsTheCardAndNoneOnlyMovesTheHighlight() throws Exception {
        BorderActivity screen = border(false);
        // Row 0 is the "none" entry; real cards start at row 1.
        assertEquals("none", screen.getCardListAdapter().getNames().get(0));
        ImageView preview = screen.getBinding().getPreviewImage();
        assertEquals(CARD_C1, tapAndWait(screen, R.id.cardList, 1, preview).getPixel(5, 5));
        Bitmap c1 = shown(preview);
        // Tapping "none" is not waited on with tapAndWait, since the shown picture must not
        // change; idling the looper is enough.
        Screens.row(screen.findViewById(R.id.cardList), 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(c1, shown(preview));
        // Row 0 still gets the selection highlight even though the preview keeps the card.
        assertEquals(View.VISIBLE, Screens.row(screen.findViewById(R.id.cardList), 0).findViewById(R.id.selectedBorder).getVisibility());
    }

    /** The card loader's error path (the app's card group is always there): a group in neither filesDir nor assets toasts generic_error. */
    @Test
    public void cardFromAMissingGroupToastsAndLeavesThePreview() throws Exception {
        BorderActivity screen = border(false);
        Drawable before = screen.getBinding().getPreviewImage().getDrawable();
        // Runs the loader synchronously on the test thread with a group and path that exist
        // nowhere, handing its outcome to a BorderPreviewSetter for this screen.
        new LoadBitmapTask(screen, "no_group", "no_group/c1.webp", new BorderPreviewSetter(screen)).run();
        // The toast is posted to the main looper, so it appears only after idling.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(screen.getString(R.string.generic_error), ShadowToast.getTextOfLatestToast());
        // On failure the preview keeps its previous drawable object.
        assertSame(before, screen.getBinding().getPreviewImage().getDrawable());
    }

    @Test
    public void frameTapPutsTheFrameOnTheBorder() throws Exception {
        BorderActivity screen = border(false);
        // Frame row 1 is placed on the border layer, not on the preview.
        Bitmap frame = tapAndWait(screen, R.id.frameList, 1, screen.getBinding().getBorderImage());
        assertEquals(Color.rgb(229, 57, 53), frame.getPixel(5, 5));
        // The frame is coloured near the edge at (5, 5) but fully transparent (pixel value 0) at
        // (100, 100), so the photo stays visible inside it.
        assertEquals(0, frame.getPixel(100, 100));
    }

    @Test
    public void dripTapPutsTheDripOnTheBorder() throws Exception {
        BorderActivity screen = border(false);
        Bitmap drip = tapAndWait(screen, R.id.dripList, 0, screen.getBinding().getBorderImage());
        // The expected drip is the webp stored under filesDir/drip/, named after list row 0.
        Bitmap file = BitmapFactory.decodeFile(new File(screen.getFilesDir(), "drip/" + screen.getDripListAdapter().getNames().get(0) + ".webp").getPath());
        assertEquals(file.getPixel(0, 0), drip.getPixel(0, 0));
        screen.findViewById(R.id.borderSave).performClick();
        Bitmap saved = BitmapFactory.decodeFile(saved(screen).getStringExtra("path"));
        // The centre of the saved picture must still be the red photo from @Before.
        assertEquals("the photo shows through the drip", Color.RED, saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2));
    }

    @Test
    public void colourPickerTintsTheBorder() throws Exception {
        BorderActivity screen = border(false);
        screen.findViewById(R.id.borderColor).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // The picker's layout root is the first child of the dialog's content frame; its child 1
        // is the swatch tapped below.
        ViewGroup content = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        content.getChildAt(1).performClick();
        // The chosen colour tints the border image with SRC_ATOP, keeping the border's alpha.
        assertEquals(new PorterDuffColorFilter(0xFF0090FF, PorterDuff.Mode.SRC_ATOP), screen.getBinding().getBorderImage().getColorFilter());
    }

    @Test
    public void saveFromHomeWritesCardPhotoAndBorderOnceThenShares() throws Exception {
        BorderActivity screen = border(false);
        tapAndWait(screen, R.id.cardList, 1, screen.getBinding().getPreviewImage());
        screen.findViewById(R.id.borderSave).performClick();
        // A second save tap while the first is still running; the final check shows only one share
        // is started.
        screen.findViewById(R.id.borderSave).performClick();
        Bitmap saved = BitmapFactory.decodeFile(saved(screen).getStringExtra("path"));
        ImageView preview = screen.getBinding().getPreviewImage();
        // The saved picture has the preview's size: card at (2, 2), photo at the centre.
        assertEquals(preview.getWidth(), saved.getWidth());
        assertEquals(preview.getHeight(), saved.getHeight());
        assertEquals(CARD_C1, saved.getPixel(2, 2));
        assertEquals(Color.RED, saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2));
        shadowOf(Looper.getMainLooper()).idle();
        // After the one consumed share Intent, nothing else was started.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void borderBackGivesNoResult() throws Exception {
        BorderActivity screen = border(true);
        screen.findViewById(R.id.borderBack).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        // Back leaves the slot empty, as @Before set it.
        assertNull(ResultSlot.bitmap);
    }

    private static void touch(View view, int action, float x, float y) {
        // Down time and event time are 0, with no meta state; the event is recycled after dispatch
        // to return it to the pool.
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** A touch on the photo at picture point (x, y). */
    private static void touchPicture(BodyActivity screen, int action, float x, float y) {
        float[] point = {x, y};
        // Maps picture pixels to view coordinates through the image matrix, so the touch lands on
        // pixel (x, y) however the picture is scaled in the view.
        screen.getScaleImage().getImageMatrix().mapPoints(point);
        touch(screen.getScaleImage(), action, point[0], point[1]);
    }

    private static MeshWarpEditor warp(BodyActivity screen) throws Exception {
        // Row 0 of the tool list opens the warp tool; the wait ends once a3e is visible.
        Screens.row(screen.findViewById(R.id.bodyTools), 0).performClick();
        Screens.waitFor(() -> screen.findViewById(R.id.a3e).getVisibility() == View.VISIBLE);
        // The warp tool is registered as the screen's reset listener.
        return (MeshWarpEditor) screen.getResetListener();
    }

    /** Drags on the photo from (150,100) to (210,100) in 10 moves: the mesh moves drag / 200 cells (1.2 px). */
    private static void drag(BodyActivity screen) {
        touchPicture(screen, MotionEvent.ACTION_DOWN, 150, 100);
        // Moves at x = 156, 162, …, 210: ten events, 6 px apart.
        for (int x = 156; x <= 210; x += 6) touchPicture(screen, MotionEvent.ACTION_MOVE, x, 100);
        touchPicture(screen, MotionEvent.ACTION_UP, 210, 100);
    }

    private static int changed(Bitmap before, Bitmap after) {
        int count = 0;
        // Counts differing pixels in the 80x40 box from (120, 80) to (199, 119), which holds the
        // drag line at y = 100.
        for (int x = 120; x < 200; x++) for (int y = 80; y < 120; y++) if (before.getPixel(x, y) != after.getPixel(x, y)) count++;
        return count;
    }

    @Test
    public void bodyFromHomeShowsThePickedPhoto() throws Exception {
        // h = 200 with border = false runs PhotoLoadedTask instead.
        BodyActivity screen = fromHome(BodyActivity.class, 200, false);
        assertSame(BodyActivity.sourceBitmap, shown(screen.getScaleImage()));
        assertEquals(400, BodyActivity.sourceBitmap.getWidth());
    }

    @Test
    public void warpToolGetsReady() throws Exception {
        BodyActivity screen = open(BodyActivity.class, true);
        MeshWarpEditor editor = warp(screen);
        assertEquals(View.GONE, screen.findViewById(R.id.d9g).getVisibility());
        assertEquals(View.GONE, screen.getHintView().getVisibility());
        assertEquals(View.VISIBLE, editor.getControlsLayout().getVisibility());
        // A 100x50 grid on the 400x200 picture gives 4x4-pixel cells.
        assertEquals(100, editor.getGridColumns());
        assertEquals(50, editor.getGridRows());
        assertEquals(200, editor.getSpeedDivisor());
        // While the tool is open, the view shows the editable copy, not the source.
        assertSame(editor.editBitmap, shown(screen.getScaleImage()));
    }

    /** The body screen as the editor opens it, with the warp tool after one drag. */
    private static MeshWarpEditor dragged() throws Exception {
        MeshWarpEditor editor = warp(open(BodyActivity.class, true));
        drag(editor.getMActivity());
        return editor;
    }

    @Test
    public void dragWarpsThePixelsUnderTheBrushInOneStep() throws Exception {
        MeshWarpEditor editor = dragged();
        // A whole drag, from down to up, is recorded as one undo step.
        assertEquals(1, editor.getSteps().size());
        assertTrue(changed(BodyActivity.sourceBitmap, editor.editBitmap) > 20);
    }

    @Test
    public void sizeBarSetsTheRadiusAndPreviewsTheCircle() throws Exception {
        MeshWarpEditor editor = warp(open(BodyActivity.class, true));
        View bar = editor.getMActivity().findViewById(R.id.bodySeekBar);
        // Pressing and moving at the bar's right end drives it to its largest value.
        touch(bar, MotionEvent.ACTION_DOWN, bar.getWidth(), 5);
        touch(bar, MotionEvent.ACTION_MOVE, bar.getWidth(), 5);
        assertEquals(6 * 4, editor.getTouchRadius());
        // (224, 100) is the picture centre (200, 100) moved right by the 24 px radius; it differs
        // while the bar is held and is restored on release.
        assertNotEquals(BodyActivity.sourceBitmap.getPixel(224, 100), editor.editBitmap.getPixel(224, 100));
        touch(bar, MotionEvent.ACTION_UP, bar.getWidth(), 5);
        assertEquals(BodyActivity.sourceBitmap.getPixel(224, 100), editor.editBitmap.getPixel(224, 100));
    }

    @Test
    public void compareShowsTheOriginalWhilePressed() throws Exception {
        MeshWarpEditor editor = warp(open(BodyActivity.class, true));
        View compare = editor.getMActivity().findViewById(R.id.bodyCompare);
        touch(compare, MotionEvent.ACTION_DOWN, 5, 5);
        // While compare is pressed, the untouched source is shown; on release, the edited bitmap
        // is shown again.
        assertSame(BodyActivity.sourceBitmap, shown(editor.getMScaleImage()));
        touch(compare, MotionEvent.ACTION_UP, 5, 5);
        assertSame(editor.editBitmap, shown(editor.getMScaleImage()));
    }

    @Test
    public void undoAndRedoTheWarp() throws Exception {
        MeshWarpEditor editor = dragged();
        BodyActivity screen = editor.getMActivity();
        // A snapshot, because later clicks change editBitmap itself; without the copy, the last
        // check would compare the bitmap with itself.
        Bitmap warped = editor.editBitmap.copy(Bitmap.Config.ARGB_8888, false);
        screen.findViewById(R.id.sf).performClick();
        // After the sf click, fewer than a quarter of the warped pixels still differ from the
        // source.
        assertTrue(changed(BodyActivity.sourceBitmap, editor.editBitmap) < changed(BodyActivity.sourceBitmap, warped) / 4);
        screen.findViewById(R.id.uu).performClick();
        // The uu click must bring back exactly the warped pixels.
        assertEquals(0, changed(warped, editor.editBitmap));
    }

    @Test
    public void cancelShowsThePhotoAgainAndApplyKeepsTheWarp() throws Exception {
        BodyActivity screen = open(BodyActivity.class, true);
        warp(screen);
        drag(screen);
        // The so click leaves the tool: the source is shown again, d9g returns and a3e hides.
        screen.findViewById(R.id.so).performClick();
        assertSame(BodyActivity.sourceBitmap, shown(screen.getScaleImage()));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.d9g).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.a3e).getVisibility());
        // Reopening the tool starts a new warp on the same screen.
        MeshWarpEditor editor = warp(screen);
        drag(screen);
        Bitmap warped = editor.editBitmap.copy(Bitmap.Config.ARGB_8888, false);
        // The ey click keeps the warp: the default bitmap then holds exactly the warped pixels and
        // is the one displayed.
        screen.findViewById(R.id.ey).performClick();
        assertEquals(0, changed(warped, screen.getDefaultBitmap()));
        assertSame(screen.getDefaultBitmap(), shown(screen.getScaleImage()));
    }

    @Test
    public void doneAnswersTheEditorOrSharesAndBackGivesNoResult() throws Exception {
        BodyActivity fromEditor = open(BodyActivity.class, true);
        fromEditor.getDoneButton().performClick();
        assertResult(fromEditor);
        // With no edit made, the result is the source bitmap object itself.
        assertSame(BodyActivity.sourceBitmap, ResultSlot.bitmap);

        BodyActivity fromHome = open(BodyActivity.class, false);
        fromHome.getDoneButton().performClick();
        // Home's path writes the 400 px wide picture and shares it.
        assertEquals(400, BitmapFactory.decodeFile(saved(fromHome).getStringExtra("path")).getWidth());

        // Cleared because the first part of this test filled the slot.
        ResultSlot.bitmap = null;
        BodyActivity back = open(BodyActivity.class, true);
        back.getBackButton().performClick();
        assertTrue(back.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(back).getResultCode());
        assertNull(ResultSlot.bitmap);
    }
}
