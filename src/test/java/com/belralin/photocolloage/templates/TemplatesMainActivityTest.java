/*
 * Drives the template picker screen under Robolectric: the grid of templates grouped under
 * photo-count headers, the category picker dialog that filters it, and the path from a tapped
 * template preview through the gallery's result to the editor launch. Before each test a fresh
 * activity is built from an intent with no extras, so tests share no screen state. Tests read the
 * adapter's rows and the intents the activity starts through its shadow. Gallery answers are faked
 * with receiveResult, and the main looper is idled so posted work has run before a toast or
 * started activity is read.
 */
package com.belralin.photocolloage.templates;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belralin.photocolloage.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.Screens;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TemplatesMainActivityTest {
    private TemplatesMainActivity activity;

    @Before
    public void start() {
        // As Home starts it: no extras.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TemplatesMainActivity.class);
        // setup() takes the activity through create, start and resume, and visible() attaches its
        // window so the RecyclerView lays out child views, which the child count and header text
        // checks rely on.
        activity = Robolectric.buildActivity(TemplatesMainActivity.class, intent).setup().visible().get();
        Screens.idleFor(100);
    }

    /**
     * Keeps only header rows' titles, in grid order, so a test can see which photo counts have a
     * group.
     */
    private static List<String> headers(List<TemplateItem> rows) {
        List<String> out = new ArrayList<>();
        for (TemplateItem row : rows) if (row.isHeader) out.add(row.title);
        return out;
    }

    @Test
    public void gridShowsEveryTemplateUnderItsPhotoCount() {
        List<TemplateItem> rows = activity.getGridAdapter().getRows();
        // 37 rows are the 6 headers plus 31 templates; there is no header for 6, so no 6-photo
        // group exists.
        assertEquals(37, rows.size());
        assertEquals(Arrays.asList("1", "2", "3", "4", "5", "7"), headers(rows));
        assertEquals("0_0", rows.get(1).id);
        // The first template sits at row 1, right under header "1"; "1_0" at row 11 means group
        // "1" holds rows 1 to 9 and header "2" takes row 10.
        assertEquals("1_0", rows.get(11).id);
        RecyclerView grid = activity.findViewById(R.id.template_grid);
        assertTrue(grid.getChildCount() > 1);
        // Child 0 of the laid-out grid is the header row, a TextView showing "1".
        assertEquals("1", ((TextView) grid.getChildAt(0)).getText().toString());
    }

    @Test
    public void categoryKeepsTheTemplatesOfThatCount() {
        activity.findViewById(R.id.category_btn).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        ((ViewGroup) picker.findViewById(R.id.picker_label).getParent().getParent()).getChildAt(2).performClick();
        assertFalse(picker.isShowing());
        assertEquals("2 photos", activity.getCategoryLabel().getText().toString());
        List<TemplateItem> rows = activity.getGridAdapter().getRows();
        // 10 rows are header "2" plus its 9 templates; every other group is dropped.
        assertEquals(10, rows.size());
        assertEquals(Arrays.asList("2"), headers(rows));
        assertEquals(2, activity.getSelectedCategory());
    }

    /** Taps the template's preview in the grid. */
    private Intent pickTemplate(String id) {
        // The grid's row index is found by id, then the preview inside that row's view is clicked;
        // getNextStartedActivity removes the intent it returns, so each call sees only later
        // launches.
        List<TemplateItem> rows = activity.getGridAdapter().getRows();
        for (int i = 0; i < rows.size(); i++) {
            if (id.equals(rows.get(i).id)) {
                Screens.row(activity.findViewById(R.id.template_grid), i).findViewById(R.id.template_preview).performClick();
            }
        }
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * count 2 gives p0.jpg and p1.jpg, passed back under the gallery's picked-photos key.
     */
    private static Intent answer(int count) {
        ArrayList<Uri> uris = new ArrayList<>();
        for (int i = 0; i < count; i++) uris.add(Uri.parse("file:///sdcard/Trip/p" + i + ".jpg"));
        return new Intent().putParcelableArrayListExtra(CustomGalleryActivity.EXTRA_PICKED, uris);
    }

    @Test
    public void pickedTemplateOpensTheGalleryAndItsPhotosTheEditor() {
        Intent gallery = pickTemplate("1_0");
        assertEquals(CustomGalleryActivity.class.getName(), gallery.getComponent().getClassName());
        // Grid index 9 counts templates only: "1_0" is at row 11, less the 2 headers above it.
        assertEquals(9, activity.getSelectedTemplateIndex());

        // Delivers the gallery result as if the gallery started from this intent had returned.
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, answer(2));
        shadowOf(Looper.getMainLooper()).idle();
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(PIPActivity.class.getName(), editor.getComponent().getClassName());
        // "1_0" lies in the 2-photo group, so the editor gets 2 photos, and its
        // selectedTemplateIndex is 0, the position inside that group, not the grid index 9.
        assertEquals(2, editor.getIntExtra("imageInTemplateCount", 0));
        assertFalse(editor.getBooleanExtra("frameImage", true));
        assertEquals(0, editor.getIntExtra("selectedTemplateIndex", -1));
        // The URIs reach the editor as strings, in the order the gallery returned them.
        assertEquals(Arrays.asList("file:///sdcard/Trip/p0.jpg", "file:///sdcard/Trip/p1.jpg"),
                editor.getStringArrayListExtra("imagePaths"));
    }

    /** A wrong count asks for the template's count, more than 9 is refused, none does nothing. */
    @Test
    public void galleryAnswersOfOtherSizes() {
        // "1_3" also belongs to the 2-photo group, so one photo makes the activity ask for 2
        // instead of opening the editor.
        Intent gallery = pickTemplate("1_3");
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, answer(1));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.select_x_images, 2), ShadowToast.getTextOfLatestToast());

        gallery = pickTemplate("1_3");
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, answer(10));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.max_photos_msg, 9), ShadowToast.getTextOfLatestToast());

        gallery = pickTemplate("1_3");
        // The toast count is taken first so that a cancelled result, with no data, can be shown to
        // add no toast.
        int toasts = ShadowToast.shownToastCount();
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(toasts, ShadowToast.shownToastCount());
        // pickTemplate already removed the gallery intent, so null here means the editor was not
        // started.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
