/*
 * Drives the collage editor with real graphics, opening it as the photo picker does. The open
 * helper saves one 90x60 solid-colour PNG per colour and hands their Uris to OpenCollageAction on
 * a Home activity, then builds CollageActivity from the intent that action starts. Most tests draw
 * collageView into a bitmap and sample pixels at fractions of its size, so a colour at (0.25, 0.5)
 * or (0.75, 0.5) tells which photo fills each half. Helpers tap the view with raw touch events,
 * click strip rows after scrolling them into view and confirm the delete dialog, with
 * Screens.idleFor moving the main looper on between steps.
 */
package com.belralin.photocolloage.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.belralin.photocolloage.R;
import com.belralin.photocolloage.fragment.RatioFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.Screens;
import app.TestPictures;
import app.adapters.ResourceAdapter;
import app.callbacks.OpenCollageAction;
import collage.filter.FilterFragment;
import tiles.PathParser;
import tiles.SpriteStrip;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageActivityTest {
    /**
     * Colour expected at the left edge, x = 0.02, of a one-photo layout drawn with a frame.
     */
    static final int RING = 0xFF1E88E5; // frame_ring_1 (0x7f080260)

    /** The collage screen as the photo picker's hand-off opens it, with one solid photo per colour. */
    private ActivityController<CollageActivity> open(boolean scrapBook, int... colors) throws Exception {
        List<Uri> uris = new ArrayList<>();
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        for (int i = 0; i < colors.length; i++) {
            Bitmap photo = Bitmap.createBitmap(90, 60, Bitmap.Config.ARGB_8888);
            photo.eraseColor(colors[i]);
            uris.add(Uri.fromFile(TestPictures.save(photo, new File(dir, "photo" + i + ".png"))));
        }
        // The Home activity is only built, not set up: the action just needs an activity to start
        // the next one from, and the shadow records that intent.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).get();
        new OpenCollageAction(home, scrapBook).invoke(uris);
        Intent intent = shadowOf(home).getNextStartedActivity();
        ActivityController<CollageActivity> controller = Robolectric.buildActivity(CollageActivity.class, intent).setup();
        // Gives posted loading and layout work 100 ms of looper time before the first draw.
        Screens.idleFor(100);
        return controller;
    }

    /**
     * The bitmap takes the view's laid-out size, so the view must have been measured; createBitmap
     * rejects a width or height of zero.
     */
    private static Bitmap drawn(CollageActivity activity) {
        View view = activity.collageView;
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Maps fractions to pixels by truncation. For example, on a 400-wide bitmap, 0.25 gives x =
     * 100. A fraction of 1.0 would land one pixel past the edge, so callers stay below it.
     */
    private static int at(Bitmap bitmap, double x, double y) {
        return bitmap.getPixel((int) (x * bitmap.getWidth()), (int) (y * bitmap.getHeight()));
    }

    private static void assertHalves(Bitmap bitmap, int left, int right) {
        assertEquals(left, at(bitmap, 0.25, 0.5));
        assertEquals(right, at(bitmap, 0.75, 0.5));
    }

    /**
     * Sends a DOWN and an UP at the same point 50 ms apart, which the view reads as a short tap.
     * The events go straight to the view, not through the window.
     */
    private static void tap(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * findViewHolderForAdapterPosition finds only rows that are laid out, so the list is scrolled
     * and idled first. The second idle lets the click's effects settle.
     */
    private static void tapItem(RecyclerView list, int position) {
        list.scrollToPosition(position);
        Screens.idleFor(100);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        Screens.idleFor(100);
    }

    /** Taps the photo under (x, y) (fractions of the collage), then delete, then confirms. */
    private static void deletePhotoAt(CollageActivity activity, double x, double y) {
        View view = activity.collageView;
        tap(view, (float) (x * view.getWidth()), (float) (y * view.getHeight()));
        activity.findViewById(R.id.delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.idleFor(1000);
    }

    /**
     * Polls up to 500 times at 10 ms, about five seconds in all. The real sleep gives other
     * threads time, and each idle runs whatever they posted to the main thread. The final assert
     * fails the test if the condition never held.
     */
    private static void awaitMain(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void pickedPhotosFillTheFirstLayout() throws Exception {
        CollageActivity activity = open(false, Color.RED, Color.BLUE).get();
        ResourceAdapter strip = (ResourceAdapter) activity.binding.thumbnailList.getAdapter();
        // Two photos give 16 thumbnails, the ids of resourceIdGroups[1]; as the last test shows,
        // the group index is the photo count minus one.
        assertEquals(16, strip.getItemCount());
        assertArrayEquals(PathParser.resourceIdGroups[1], strip.getResIds());
        View first = activity.binding.thumbnailList.findViewHolderForAdapterPosition(0).itemView;
        // The selected row is marked by a ColorDrawable background in tab_selected.
        assertEquals(activity.getColor(R.color.tab_selected), ((android.graphics.drawable.ColorDrawable) first.getBackground()).getColor());
        Bitmap collage = drawn(activity);
        // The first two-photo layout puts the photos side by side, the first photo on the left.
        assertHalves(collage, Color.RED, Color.BLUE);
    }

    @Test
    public void stripItemShowsItsLayoutWithItsFrame() throws Exception {
        CollageActivity two = open(false, Color.RED, Color.BLUE).get();
        // Row 1 for two photos stacks them, with blue on top and red below. For a single photo,
        // row 1 is a framed layout: ring colour at the edge and the photo in the middle.
        tapItem(two.binding.thumbnailList, 1);
        Bitmap collage = drawn(two);
        assertEquals(Color.BLUE, at(collage, 0.5, 0.25));
        assertEquals(Color.RED, at(collage, 0.5, 0.75));

        CollageActivity one = open(false, Color.RED).get();
        tapItem(one.binding.thumbnailList, 1);
        collage = drawn(one);
        assertEquals(RING, at(collage, 0.02, 0.5));
        assertEquals(Color.RED, at(collage, 0.5, 0.5));
    }

    @Test
    public void scrapbookOffersOneLayoutAndKeepsTheRestingPhotoInPlace() throws Exception {
        CollageActivity activity = open(true, Color.RED, Color.BLUE).get();
        // A scrapbook gets a single layout row and no thumbnail strip.
        assertEquals(1, activity.collageView.getRows().size());
        assertEquals(View.GONE, activity.binding.thumbnailList.getVisibility());
        Bitmap collage = drawn(activity);
        assertHalves(collage, Color.RED, Color.BLUE);
        // Copies the blue cell's rect before the delete, so the later comparison uses its old
        // place whatever getRect hands back.
        RectF blueRect = new RectF(activity.collageView.getRows().get(0).cells[1].getRect());

        deletePhotoAt(activity, 0.25, 0.5);
        // After red is deleted, blue moves to index 0 but keeps the rect it had, so it stays drawn
        // in the right half and the left half is no longer red.
        assertEquals(blueRect, activity.collageView.getRows().get(0).cells[0].getRect());
        collage = drawn(activity);
        assertEquals(Color.BLUE, at(collage, 0.75, 0.5));
        assertNotEquals(Color.RED, at(collage, 0.25, 0.5));
        // With the selected photo gone, the delete button is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.delete).getVisibility());
    }

    @Test
    public void deletingThePhotoUnderTheTapRebuildsTheLayouts() throws Exception {
        CollageActivity activity = open(false, Color.RED, Color.GREEN, Color.BLUE).get();
        // The centre of the three-photo first layout is the green photo. Deleting it rebuilds the
        // strip for two photos and resets the selection to row 0.
        deletePhotoAt(activity, 0.5, 0.5);
        ResourceAdapter strip = activity.adapter;
        assertArrayEquals(PathParser.resourceIdGroups[1], strip.getResIds());
        assertEquals(0, strip.getSelectedPosition());
        Bitmap collage = drawn(activity);
        assertHalves(collage, Color.GREEN, Color.BLUE);
    }

    @Test
    public void deletingDownToOnePhotoKeepsTheFramesOfTheOnePhotoLayouts() throws Exception {
        CollageActivity activity = open(false, Color.BLUE, Color.RED).get();
        deletePhotoAt(activity, 0.25, 0.5);
        // Down to one photo the strip shows the one-photo group, and its row 1 still draws the
        // frame ring around the remaining red photo.
        assertArrayEquals(PathParser.resourceIdGroups[0], activity.adapter.getResIds());
        tapItem(activity.binding.thumbnailList, 1);
        Bitmap collage = drawn(activity);
        assertEquals(RING, at(collage, 0.02, 0.5));
        assertEquals(Color.RED, at(collage, 0.5, 0.5));
    }

    @Test
    public void deletingDownToOnePhotoPlaysThePop() throws Exception {
        CollageActivity activity = open(false, Color.RED, Color.GREEN, Color.BLUE).get();
        deletePhotoAt(activity, 0.5, 0.5);
        // Frames come one per step of the clock: a few steps in, the pop is under way.
        ShadowChoreographer.setPaused(true);
        deletePhotoAt(activity, 0.25, 0.5);
        // Four 50 ms steps advance the paused choreographer a few frames. A progress strictly
        // between 0 and 1 means the pop has started but not finished.
        for (int i = 0; i < 4; i++) Screens.idleFor(50);
        // Solid photos look the same swollen, so the pop shows in its progress.
        float progress = activity.collageView.getAnimProgress();
        assertTrue(progress > 0f && progress < 1f);
    }

    @Test
    public void backgroundSwatchColoursWhatNoPhotoCovers() throws Exception {
        CollageActivity activity = open(false, Color.RED, Color.GREEN, Color.BLUE).get();
        // In layout 2 for three photos the point (0.8, 0.1) is not covered by any photo, so the
        // background colour shows there.
        tapItem(activity.binding.thumbnailList, 2);
        RatioFragment panel = colourPanel(activity);
        assertEquals(View.VISIBLE, panel.getBackgroundPanel().getVisibility());
        tapItem(panel.getColorList(), 10); // #FF0000
        assertEquals(Color.RED, at(drawn(activity), 0.8, 0.1));
    }

    private static RatioFragment colourPanel(CollageActivity activity) {
        // The colour square opens RatioFragment in panelContainer, and the short idle lets the
        // fragment transaction finish.
        activity.binding.colorSquare.performClick();
        Screens.idleFor(100);
        return (RatioFragment) activity.getSupportFragmentManager().findFragmentById(R.id.panelContainer);
    }

    @Test
    public void eachPanelTabShowsItsPanelAndMarksItsTab() throws Exception {
        RatioFragment panel = colourPanel(open(false, Color.RED, Color.BLUE).get());
        View root = panel.requireView();
        int active = panel.getResources().getColor(R.color.active);
        // Each row holds a tab id, the index of the panel it should show and the colour its label
        // should take. The background tab marks its label with accent_color, the other two with
        // active. The loop checks that only that panel is visible and only that label has that
        // colour.
        int[][] tabs = {{R.id.ratioTab, 0, active}, {R.id.borderTab, 1, active}, {R.id.backgroundTab, 2, panel.getResources().getColor(R.color.accent_color)}};
        for (int[] tab : tabs) {
            root.findViewById(tab[0]).performClick();
            View[] panels = {panel.getRatioPanel(), panel.getBorderPanel(), panel.getBackgroundPanel()};
            TextView[] labels = {panel.getRatioText(), panel.getBorderText(), panel.getBackgroundText()};
            for (int i = 0; i < 3; i++) {
                assertEquals(i == tab[1] ? View.VISIBLE : View.GONE, panels[i].getVisibility());
                assertEquals(i == tab[1], labels[i].getCurrentTextColor() == tab[2]);
            }
        }
    }

    @Test
    public void patternTilesWhatNoPhotoCovers() throws Exception {
        // The pattern group as the asset step leaves it in filesDir.
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "pattern");
        Bitmap tile = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        tile.eraseColor(Color.rgb(40, 160, 90));
        // An 8x8 tile saved as JPEG, which is lossy, so the drawn channels are checked within 4 of
        // 40, 160 and 90.
        TestPictures.save(tile, new File(dir, "pattern_1.jpg"));
        CollageActivity activity = open(false, Color.RED, Color.GREEN, Color.BLUE).get();
        tapItem(activity.binding.thumbnailList, 2);
        RatioFragment panel = colourPanel(activity);
        assertEquals(6, panel.getPatternList().getAdapter().getItemCount());
        tapItem(panel.getPatternList(), 0);
        // The same uncovered point as in the swatch test, now showing the tiled pattern.
        int colour = at(drawn(activity), 0.8, 0.1);
        assertEquals(40, Color.red(colour), 4);
        assertEquals(160, Color.green(colour), 4);
        assertEquals(90, Color.blue(colour), 4);
    }

    @Test
    public void filterGraysTheTappedPhotoAndKeepsItsChoiceOnRecreation() throws Exception {
        ActivityController<CollageActivity> controller = open(false, Color.RED);
        CollageActivity activity = controller.get();
        grayPhotoAt(activity, 0.5);

        // recreate() destroys and rebuilds the activity. The filter panel must come back in
        // panelContainer with the Gray row, index 2, still selected.
        controller.recreate();
        Screens.idleFor(100);
        FilterFragment restored = (FilterFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.panelContainer);
        assertEquals(2, restored.getFilterAdapter().getSelectedIndex());
    }

    /** Taps the red photo at the top left, filters it Gray and checks it shows grey at (x, 0.5). */
    private static void grayPhotoAt(CollageActivity activity, double x) throws Exception {
        // A tap at (10, 10) pixels lands in the top-left photo, which is red in every caller.
        tap(activity.collageView, 10, 10);
        activity.binding.filterSquare.performClick();
        Screens.idleFor(100);
        FilterFragment panel = (FilterFragment) activity.getSupportFragmentManager().findFragmentById(R.id.panelContainer);
        tapItem(panel.requireView().findViewById(R.id.filter_list), 2);
        // Waits with real sleeps until the sampled pixel stops being red, then requires it to be
        // grey rather than some other colour.
        awaitMain(() -> at(drawn(activity), x, 0.5) != Color.RED);
        assertGray(at(drawn(activity), x, 0.5));
    }

    private static void assertGray(int colour) {
        // Grey here means exactly equal red, green and blue channels.
        assertTrue(Color.red(colour) == Color.green(colour) && Color.green(colour) == Color.blue(colour));
    }

    @Test
    public void filteredPhotoStaysGrayInAFramedLayoutAfterADelete() throws Exception {
        CollageActivity activity = open(false, Color.RED, Color.BLUE).get();
        grayPhotoAt(activity, 0.25);
        // Deletes the blue photo on the right; the frame square and strip row 1 then put the
        // remaining photo in a framed layout, where it must still be grey.
        deletePhotoAt(activity, 0.75, 0.5);
        activity.binding.frameSquare.performClick();
        tapItem(activity.binding.thumbnailList, 1);
        assertGray(at(drawn(activity), 0.5, 0.5));
    }

    @Test
    public void saveWritesTheCollageAndOpensShare() throws Exception {
        CollageActivity activity = open(false, Color.RED, Color.BLUE).get();
        activity.findViewById(R.id.save).performClick();
        // The loading view shows at once on save and is hidden when the work ends, which is what
        // awaitMain waits for.
        assertEquals(View.VISIBLE, activity.loadingView.getVisibility());
        awaitMain(() -> activity.loadingView.getVisibility() == View.GONE);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        String path = share.getStringExtra("path");
        // The share screen receives a path inside StorageUtils.picturesDir. The file decodes to
        // the same red and blue halves and is handed to the media scanner.
        assertEquals(new File(app.gallery.StorageUtils.picturesDir).getAbsolutePath(), new File(path).getParent());
        Bitmap saved = BitmapFactory.decodeFile(path);
        assertHalves(saved, Color.RED, Color.BLUE);
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(path));
    }

    @Test
    public void everyPhotoCountHasALayoutPerThumbnailEachWithACellPerPhoto() {
        // For 1 to 9 photos on a 300x300 area, the parser makes one layout per thumbnail id in
        // group n - 1, and each layout has n polygons, one cell per photo.
        for (int n = 1; n <= 9; n++) {
            List<SpriteStrip> layouts = PathParser.createForType(n, 300, 300, false).elements;
            assertEquals("photos " + n, PathParser.resourceIdGroups[n - 1].length, layouts.size());
            for (SpriteStrip layout : layouts) assertEquals("photos " + n, n, layout.getPolygons().size());
        }
    }
}
