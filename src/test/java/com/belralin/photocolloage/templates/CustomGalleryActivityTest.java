/*
 * Robolectric tests drive CustomGalleryActivity, launched through its PickContract intent, over a
 * "Trip" album holding two solid-colour pictures. Setup gives red an older modified time than
 * blue. Tests find album rows by their name text and open the album. They then work the photo
 * grid, the tray, the sort dialogs and the Done button, and read state back through the activity's
 * getters. The result Intent is decoded with the same contract's parseResult, so both ends of a
 * pick are checked. The last test calls AlbumAdapter.countImages directly on a folder tree.
 */
package com.belralin.photocolloage.templates;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.belralin.photocolloage.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.Screens;
import app.TestPictures;
import app.gallery.AlbumAdapter;
import app.gallery.AlbumItem;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CustomGalleryActivityTest {
    private Uri red, blue;
    private CustomGalleryActivity gallery;

    @Before
    public void start() throws Exception {
        // Both pictures go in one folder under external storage so they form a single album named
        // after it.
        File album = new File(Environment.getExternalStorageDirectory(), "Trip");
        red = Uri.fromFile(TestPictures.solid(new File(album, "a_red.jpg"), Color.RED));
        blue = Uri.fromFile(TestPictures.solid(new File(album, "b_blue.jpg"), Color.BLUE));
        // Red is given the smaller time and so counts as older than blue; the sort tests rely on
        // this order.
        new File(album, "a_red.jpg").setLastModified(1_000_000_000_000L);
        new File(album, "b_blue.jpg").setLastModified(1_500_000_000_000L);
        // As the templates screen's launcher starts it.
        Intent intent = new CustomGalleryActivity.PickContract().createIntent(RuntimeEnvironment.getApplication(), kotlin.Unit.INSTANCE);
        gallery = Robolectric.buildActivity(CustomGalleryActivity.class, intent).setup().visible().get();
        // Albums are loaded off the main thread, so rows may be absent until this list fills.
        Screens.waitFor(() -> !gallery.getAlbums().isEmpty());
    }

    /**
     * Matches on the row's name text rather than position, so the test does not depend on album
     * order; throws when no laid-out row has that name.
     */
    private View albumRow(String name) {
        RecyclerView list = gallery.findViewById(R.id.album_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.name_album)).getText().toString())) return row;
        }
        throw new AssertionError("no album " + name);
    }

    /**
     * Reads the album's items in the order the activity holds them, which is the order the sort
     * tests compare against.
     */
    private List<String> shownPhotos() {
        List<String> out = new ArrayList<>();
        for (AlbumItem item : gallery.getAlbumItems()) out.add(item.name);
        return out;
    }

    @Test
    public void pickedPhotosGoToTheTrayAndBack() throws Exception {
        View row = albumRow("Trip");
        // The second line of an album row shows the picture count, here the two files made in
        // setup.
        assertEquals("2 images", ((TextView) row.findViewById(R.id.path_album)).getText().toString());
        row.performClick();
        Screens.waitFor(() -> true);
        RecyclerView grid = gallery.findViewById(R.id.photo_grid);
        assertEquals(View.VISIBLE, grid.getVisibility());
        // One grid cell per picture in the album.
        assertEquals(2, grid.getChildCount());
        grid.getChildAt(0).findViewById(R.id.imageItem).performClick();
        grid.getChildAt(1).findViewById(R.id.imageItem).performClick();
        ViewGroup tray = gallery.findViewById(R.id.tray_container);
        assertEquals(2, tray.getChildCount());
        assertEquals("2 picked", ((TextView) gallery.findViewById(R.id.picked_count)).getText().toString());

        // Taken before the removal: removing tray entry 0 should leave picked item 1, and its name
        // is used below to choose the expected Uri.
        String kept = gallery.getPickedItems().get(1).name;
        tray.getChildAt(0).findViewById(R.id.gallery_tray_remove).performClick();
        assertEquals(1, tray.getChildCount());
        assertEquals("1 picked", ((TextView) gallery.findViewById(R.id.picked_count)).getText().toString());

        gallery.findViewById(R.id.done_btn).performClick();
        assertTrue(gallery.isFinishing());
        Intent result = shadowOf(gallery).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(gallery).getResultCode());
        // Maps the surviving file name back to the Uri made for it in setup.
        Uri expected = kept.equals("a_red.jpg") ? red : blue;
        // Decoding through parseResult checks that the result Intent is in the form the launcher
        // expects, holding only the one remaining picture.
        assertEquals(Arrays.asList(expected), new CustomGalleryActivity.PickContract().parseResult(Activity.RESULT_OK, result));
    }

    @Test
    public void sortChoicesOrderTheAlbumsPhotos() throws Exception {
        // Makes red newer than blue, which reverses setup's order, so sorting by modified time has
        // to move red first.
        new File(Environment.getExternalStorageDirectory(), "Trip/a_red.jpg").setLastModified(2_000_000_000_000L);
        albumRow("Trip").performClick();
        gallery.findViewById(R.id.sort_btn).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // 1: newest modified first, sorted in the background behind the loading dialog.
        dialog.getListView().performItemClick(null, 1, 1);
        Screens.waitFor(() -> !gallery.getLoadingDialog().isShowing());
        // Red now has the later modified time and comes first.
        assertEquals(Arrays.asList("a_red.jpg", "b_blue.jpg"), shownPhotos());
        assertEquals(1, gallery.getSortMode());
        assertFalse(dialog.isShowing());

        // 0 (name, Z to A) through the choice dialog's DialogActionListener(gallery, 2): the same
        // sort, by selection.
        AlertDialog choice = (AlertDialog) gallery.getSortChoiceDialog();
        choice.show();
        choice.getListView().performItemClick(null, 0, 0);
        // Name order from Z to A puts b_blue.jpg before a_red.jpg.
        assertEquals(Arrays.asList("b_blue.jpg", "a_red.jpg"), shownPhotos());
        assertEquals(0, gallery.getSortMode());
        assertEquals(0, gallery.selection);
        assertFalse(choice.isShowing());
    }

    /**
     * Opens the sort menu and picks the choice at that list position; the position is also passed
     * as the item id.
     */
    private void sortBy(int choice) {
        gallery.findViewById(R.id.sort_btn).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, choice, choice);
    }

    /** 2: date added (when the file was made, else last changed), newest first. */
    @Test
    public void sortByDateAddedPutsTheNewestFirst() throws Exception {
        albumRow("Trip").performClick();
        // Name order first, so the next sort visibly changes it: b_blue.jpg then a_red.jpg.
        sortBy(0);
        assertEquals(Arrays.asList("b_blue.jpg", "a_red.jpg"), shownPhotos());
        File red = new File(Environment.getExternalStorageDirectory(), "Trip/a_red.jpg");
        Thread.sleep(20);
        // Deleting and rewriting red gives its file fresh timestamps, later than the times set on
        // blue in setup.
        assertTrue(red.delete());
        TestPictures.solid(red, Color.RED);
        sortBy(2);
        // Red was written last and now leads, reversing the name order above.
        assertEquals(Arrays.asList("a_red.jpg", "b_blue.jpg"), shownPhotos());
        assertEquals(2, gallery.getSortMode());
    }

    /** Albums count pictures of every kind the gallery shows, in any letter case, folders below included. */
    @Test
    public void albumCountsPicturesOnly() throws Exception {
        // Holds four files: upper-case PNG, mixed-case Jpg, a webp one folder down, and a .txt
        // file.
        File dir = new File(Environment.getExternalStorageDirectory(), "Mixed");
        TestPictures.solid(new File(dir, "one.PNG"), Color.GREEN);
        TestPictures.solid(new File(dir, "two.Jpg"), Color.GREEN);
        TestPictures.solid(new File(dir, "inner/three.webp"), Color.GREEN);
        // notes.txt is written the same way as the pictures, so only its name sets it apart and it
        // must not be counted.
        TestPictures.solid(new File(dir, "notes.txt"), Color.GREEN);
        assertEquals(3, AlbumAdapter.countImages(dir, 0));
    }
}
