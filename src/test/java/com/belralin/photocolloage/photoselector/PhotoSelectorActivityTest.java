/*
 * Runs PhotoSelectorActivity and CollagePhotoSelectorActivity over five test pictures in folders A
 * and B. It checks grid order, tapping and dragging into the picked tray, sorting, folder
 * filtering, the camera entries and the result each screen returns. setUp writes each picture,
 * pads its size, backdates it and records its uri in creation order, so uris.get(0) is a.png and
 * uris.get(2) is c.png. Cell 0 of PhotoSelectorActivity's grid is the camera tile, so with the
 * default newest-first order cells 1 to 5 are c, e, a, d and b. A cell's badge counts that
 * picture's tray entries.
 */
package com.belralin.photocolloage.photoselector;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.belralin.photocolloage.R;
import com.belralin.photocolloage.activities.CameraActivity;
import com.belralin.photocolloage.photoselector.entity.PhotoModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.Screens;
import app.TestPictures;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoSelectorActivityTest {
    private final List<String> uris = new ArrayList<>();
    private ActivityController<PhotoSelectorActivity> controller;
    private PhotoSelectorActivity screen;

    /** Five pictures in folders A and B: name, kilobytes added (so size), minutes old. */
    @Before
    public void open() throws Exception {
        Screens.resetAds();
        TestPictures.install();
        // The ages of 3, 5, 1, 4 and 2 minutes give the newest-first order c, e, a, d, b.
        picture("A/a.png", 1, 3);
        picture("B/b.png", 2, 5);
        picture("A/c.png", 3, 1);
        picture("B/d.png", 4, 4);
        picture("A/e.png", 5, 2);
        // The Intent Home's PickPhotos sends.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoSelectorActivity.class);
        // visible() attaches the window, so cells have the on-screen locations that move() reads.
        controller = Robolectric.buildActivity(PhotoSelectorActivity.class, intent).setup().visible();
        screen = controller.get();
    }

    /**
     * Static, so it can take any uris list; the instance overload passes the field.
     */
    static File picture(List<String> uris, String name, int kilobytes, int minutesOld) throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pictures");
        File file = TestPictures.make(dir, name, 20, 20);
        try (FileOutputStream out = new FileOutputStream(file, true)) {
            // Appends kilobytes × 1000 zero bytes after the image, so size rises from a.png to
            // e.png.
            out.write(new byte[kilobytes * 1000]);
        }
        // Backdates the file by minutesOld × 60000 ms.
        file.setLastModified(System.currentTimeMillis() - minutesOld * 60_000L);
        uris.add(TestPictures.add(file).toString());
        return file;
    }

    private void picture(String name, int kilobytes, int minutesOld) throws Exception {
        picture(uris, name, kilobytes, minutesOld);
    }

    private RecyclerView grid() {
        return screen.findViewById(R.id.selector_grid);
    }

    private View cell(int position) {
        return Screens.row(grid(), position);
    }

    /** The grid's picture names in order. */
    private List<String> names() {
        List<String> out = new ArrayList<>();
        // Reads the adapter's own list, so the camera tile is not included.
        for (PhotoModel photo : screen.photoAdapter.photos) out.add(photo.name);
        return out;
    }

    private String badge(int position) {
        return badge(cell(position));
    }

    private static String badge(View cell) {
        TextView count = cell.findViewById(R.id.photo_count);
        // A hidden badge reads as "", which is how an unpicked picture shows.
        return count.getVisibility() == View.VISIBLE ? count.getText().toString() : "";
    }

    private int trayCount() {
        return screen.pickedAdapter.getItemCount();
    }

    @Test
    public void gridShowsTheCameraTileThenThePicturesNewestFirst() {
        // Six items: the camera tile plus five pictures.
        assertEquals(6, grid().getAdapter().getItemCount());
        assertEquals(View.VISIBLE, cell(0).findViewById(R.id.camera_tile).getVisibility());
        assertEquals(Arrays.asList("c.png", "e.png", "a.png", "d.png", "b.png"), names());
        // Native graphics mode decodes the file, so the thumbnail gets a drawable.
        assertNotNull(((ImageView) cell(1).findViewById(R.id.photo_thumbnail)).getDrawable());
    }

    @Test
    public void tappedPhotoJoinsTheTrayEachTimeAndItsCheckMarkRemovesIt() {
        // Worked case: tapping e.png twice adds two tray entries and its badge reads 2.
        cell(2).findViewById(R.id.photo_container).performClick();
        cell(2).findViewById(R.id.photo_container).performClick();
        assertEquals(2, trayCount());
        assertEquals("2", badge(2));

        // Removing the first tray entry leaves one, and the badge reads 1.
        Screens.row(screen.findViewById(R.id.selector_picked), 0).findViewById(R.id.tray_check).performClick();
        assertEquals(1, trayCount());
        assertEquals("1", badge(2));
    }

    private void move(View over) {
        move(grid(), over);
    }

    private static void move(RecyclerView grid, View over) {
        int[] at = new int[2];
        over.getLocationInWindow(at);
        int[] gridAt = new int[2];
        grid.getLocationInWindow(gridAt);
        long now = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE,
                at[0] - gridAt[0] + over.getWidth() / 2f, at[1] - gridAt[1] + over.getHeight() / 2f, 0));
    }

    @Test
    public void dragFromALongPressedPhotoPicksTheCoveredOnesAndDropsTheLeftOnes() {
        // e.png is tapped once before the drag starts.
        cell(2).findViewById(R.id.photo_container).performClick();
        cell(1).findViewById(R.id.photo_container).performLongClick();
        // The grid takes over the gesture with the finger's first move, on the pressed cell.
        move(cell(1));
        // The drag covers cells 1 to 3 and adds each once, giving badges 1, 2, 1 and a tray of 1 +
        // 3 = 4.
        move(cell(3));
        assertEquals(Arrays.asList("1", "2", "1"), Arrays.asList(badge(1), badge(2), badge(3)));
        assertEquals(4, trayCount());

        // Moving back to cell 1 drops only the entries the drag added. The tray keeps e.png from
        // the tap and c.png, the anchor.
        move(cell(1));
        assertEquals(2, trayCount());
        assertEquals("c.png", screen.pickedAdapter.photos.get(1).name);
        assertEquals("", badge(3));
    }

    @Test
    public void fingerNearTheGridsBottomEdgeScrollsItAndKeepsSelecting() throws Exception {
        // 25 empty pictures, 10 to 34 minutes old, sort after the five. pause/resume reloads the
        // grid.
        for (int i = 0; i < 25; i++) picture("A/more" + i + ".png", 0, 10 + i);
        controller.pause().resume();
        Screens.idleFor(100);
        // The grid at its own size (cell() would lay it out tall enough for every row).
        RecyclerView grid = grid();
        View pressed = grid.findViewHolderForAdapterPosition(1).itemView;
        // The last position shown before any scrolling.
        int lastShown = ((androidx.recyclerview.widget.GridLayoutManager) grid.getLayoutManager()).findLastVisibleItemPosition();
        pressed.findViewById(R.id.photo_container).performLongClick();
        move(grid, pressed);
        long now = SystemClock.uptimeMillis();
        // Staying in the pressed cell's column, the finger sits 5 px above the grid's bottom edge,
        // which starts the scrolling.
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, pressed.getLeft() + 5, grid.getHeight() - 5, 0));
        Screens.idleFor(500);
        assertTrue(grid.computeVerticalScrollOffset() > 0);
        // The covered range runs from the pressed cell past what the grid first showed.
        assertTrue(trayCount() > lastShown);
    }

    @Test
    public void trayThumbnailOpensTheCameraAndAlbumPhotosShowNoCameraIcon() {
        cell(1).findViewById(R.id.photo_container).performClick();
        View entry = Screens.row(screen.findViewById(R.id.selector_picked), 0);
        // A picture picked from the album shows no camera icon in the tray.
        assertEquals(View.INVISIBLE, entry.findViewById(R.id.tray_camera_icon).getVisibility());
        entry.findViewById(R.id.tray_thumbnail).performClick();
        assertEquals(CameraActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cameraTileOpensTheCameraAndTheGridReloadsOnReturn() throws Exception {
        cell(0).findViewById(R.id.camera_tile).performClick();
        assertEquals(CameraActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // f.png is written while the screen is stopped, and as the newest picture it must come
        // first after restart.
        controller.pause().stop();
        picture("A/f.png", 6, 0);
        controller.restart().resume();
        assertEquals(7, grid().getAdapter().getItemCount());
        assertEquals("f.png", names().get(0));
    }

    /** Sort item [which], waiting for the sort task. */
    private void sortBy(int which) throws InterruptedException {
        sortBy(screen, () -> screen.sortDialog, which);
    }

    private static void sortBy(com.belralin.photocolloage.activities.BaseActivity screen,
                               java.util.function.Supplier<AlertDialog> sortDialog, int which) throws InterruptedException {
        // Clearing the old progress display makes the loop below wait for the one this sort
        // creates.
        screen.setProgressHud(null);
        screen.findViewById(R.id.selector_sort).performClick();
        // The supplier reads the dialog only after the click has created it.
        AlertDialog dialog = sortDialog.get();
        dialog.getListView().performItemClick(null, which, which);
        // Idles the main looper up to 500 × 10 ms, about 5 s, until a progress display exists and
        // has closed. The sleep gives the sort task time to finish.
        for (int i = 0; i < 500 && (screen.getProgressHud() == null || screen.getProgressHud().isShowing()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertFalse(dialog.isShowing());
    }

    @Test
    public void sortOrdersByNameSizeAndDate() throws Exception {
        // Index 0 sorts by name ascending, 1 by size largest first, and 2 by date newest first.
        sortBy(0);
        assertEquals(Arrays.asList("a.png", "b.png", "c.png", "d.png", "e.png"), names());
        sortBy(1);
        assertEquals(Arrays.asList("e.png", "d.png", "c.png", "b.png", "a.png"), names());
        sortBy(2);
        assertEquals(Arrays.asList("c.png", "e.png", "a.png", "d.png", "b.png"), names());
    }

    @Test
    public void chosenSortOrderStaysWhenTheScreenReloads() throws Exception {
        sortBy(0);
        // Reloading the screen keeps the name order chosen before it.
        controller.pause().resume();
        assertEquals(Arrays.asList("a.png", "b.png", "c.png", "d.png", "e.png"), names());
    }

    private ArrayList<String> doneWithCells3And1() {
        // Picks a.png (cell 3) and then c.png (cell 1), and the answer lists them in that pick
        // order.
        cell(3).findViewById(R.id.photo_container).performClick();
        cell(1).findViewById(R.id.photo_container).performClick();
        screen.findViewById(R.id.selector_done).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        return shadowOf(screen).getResultIntent().getStringArrayListExtra("photos");
    }

    @Test
    public void folderButtonShowsTheTappedFoldersPicturesOnly() {
        // The folder button opens the popup, which lists All photos with 5, A with 3 and B with 2,
        // and checks the first row.
        screen.findViewById(R.id.selector_folder).performClick();
        Screens.idleFor(100);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        RecyclerView list = popup.getContentView().findViewById(R.id.folder_list);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.folder_check).getVisibility());
        String[][] rows = {{screen.getString(R.string.all_photos), "5"}, {"A", "3"}, {"B", "2"}};
        for (int i = 0; i < 3; i++) {
            assertEquals(rows[i][0], ((TextView) list.getChildAt(i).findViewById(R.id.folder_name)).getText().toString());
            assertEquals(rows[i][1], ((TextView) list.getChildAt(i).findViewById(R.id.folder_count)).getText().toString());
        }
        assertEquals("B", ((TextView) list.getChildAt(2).findViewById(R.id.folder_name)).getText().toString());
        // Tapping B closes the popup, leaves d.png and b.png newest first, and sets the button
        // text to B.
        list.getChildAt(2).findViewById(R.id.folder_container).performClick();
        Screens.idleFor(100);
        assertFalse(popup.isShowing());
        assertEquals(Arrays.asList("d.png", "b.png"), names());
        assertEquals("B", ((TextView) screen.findViewById(R.id.selector_folder)).getText().toString());
    }

    @Test
    public void backClosesEitherSelectorWithoutAnAnswer() {
        // Back finishes each selector with RESULT_CANCELED and no result Intent checked.
        screen.findViewById(R.id.selector_back).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CollagePhotoSelectorActivity.class);
        CollagePhotoSelectorActivity collage = Robolectric.buildActivity(CollagePhotoSelectorActivity.class, intent).setup().get();
        collage.findViewById(R.id.selector_back).performClick();
        assertTrue(collage.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(collage).getResultCode());
    }

    @Test
    public void doneAnswersThePickedUrisInOrder() {
        assertEquals(Arrays.asList(uris.get(0), uris.get(2)), doneWithCells3And1());
    }

    @Test
    public void collageSelectorShowsThePickedInItsStripAndAnswersThem() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CollagePhotoSelectorActivity.class);
        CollagePhotoSelectorActivity collage = Robolectric.buildActivity(CollagePhotoSelectorActivity.class, intent).setup().visible().get();
        RecyclerView grid = collage.findViewById(R.id.selector_grid);
        // The collage grid has no camera tile, so row 2 is a.png and row 0 is c.png, and the
        // answer keeps that pick order.
        Screens.row(grid, 2).findViewById(R.id.photo_container).performClick();
        Screens.row(grid, 0).findViewById(R.id.photo_container).performClick();

        RecyclerView strip = collage.findViewById(R.id.selector_picked);
        assertEquals(2, strip.getAdapter().getItemCount());
        View second = Screens.row(strip, 1);
        assertNotNull(((ImageView) second.findViewById(R.id.iv_item_selectframe)).getDrawable());
        // Tapping a strip item colours it strip_selected, and the other items keep strip_default.
        second.performClick();
        assertEquals(collage.getColor(R.color.strip_selected), ((ColorDrawable) second.getBackground()).getColor());
        assertEquals(collage.getColor(R.color.strip_default), ((ColorDrawable) Screens.row(strip, 0).getBackground()).getColor());

        collage.findViewById(R.id.selector_done).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(collage).getResultCode());
        assertEquals(Arrays.asList(uris.get(0), uris.get(2)), shadowOf(collage).getResultIntent().getStringArrayListExtra("photos"));
    }

    private CollagePhotoSelectorActivity collageSelector() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CollagePhotoSelectorActivity.class);
        return Robolectric.buildActivity(CollagePhotoSelectorActivity.class, intent).setup().visible().get();
    }

    @Test
    public void collageSelectorDragPicksTheCoveredPhotosAndDropsTheLeftOnes() {
        CollagePhotoSelectorActivity collage = collageSelector();
        RecyclerView grid = collage.findViewById(R.id.selector_grid);
        RecyclerView strip = collage.findViewById(R.id.selector_picked);
        // e.png is tapped first. The drag from row 0 to row 2 then gives badges 1, 2, 1 and a
        // strip of 4.
        Screens.row(grid, 1).findViewById(R.id.photo_container).performClick();
        Screens.row(grid, 0).findViewById(R.id.photo_container).performLongClick();
        move(grid, Screens.row(grid, 0));
        move(grid, Screens.row(grid, 2));
        assertEquals(4, strip.getAdapter().getItemCount());
        assertEquals(Arrays.asList("1", "2", "1"), Arrays.asList(badge(Screens.row(grid, 0)), badge(Screens.row(grid, 1)), badge(Screens.row(grid, 2))));

        // Moving back to row 0 drops the drag's two later entries, leaving 2.
        move(grid, Screens.row(grid, 0));
        assertEquals(2, strip.getAdapter().getItemCount());
        assertEquals("", badge(Screens.row(grid, 2)));
    }

    @Test
    public void collageSelectorSortsBySize() throws Exception {
        CollagePhotoSelectorActivity collage = collageSelector();
        // Index 1 sorts this selector by size, largest first, as well.
        sortBy(collage, () -> collage.sortDialog, 1);
        List<String> names = new ArrayList<>();
        for (PhotoModel photo : collage.photoAdapter.photos) names.add(photo.name);
        assertEquals(Arrays.asList("e.png", "d.png", "c.png", "b.png", "a.png"), names);
    }
}
