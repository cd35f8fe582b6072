/*
 * Shows FolderPopupWindow over a bare view with three folders sorted by FolderNameComparator. The
 * test reads the name, count and check mark of each row and then taps a row. The window's callback
 * receives the tapped index, and the check mark moves to that row.
 */
package com.belralin.photocolloage.photoselector;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.belralin.photocolloage.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.Screens;
import model.FilterItem;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class FolderPopupWindowTest {

    private static FilterItem folder(String path, String name, int count) {
        FilterItem item = new FilterItem(path, name);
        // The constructor takes only path and name, so the count is set afterwards.
        item.count = count;
        return item;
    }

    private static List<String> rows(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View view = list.getChildAt(i).findViewById(id);
            // Text views give their text, and any other view gives its visibility constant as a
            // string, so check marks compare as strings.
            out.add(view instanceof TextView ? ((TextView) view).getText().toString() : String.valueOf(view.getVisibility()));
        }
        return out;
    }

    /** All photos first, the rest by name; the current folder checked; a tap reports the row and moves the check. */
    @Test
    public void listsFoldersAndReportsTheTappedOne() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().visible().get();
        View anchor = new View(activity);
        activity.setContentView(anchor);
        ArrayList<FilterItem> folders = new ArrayList<>(Arrays.asList(
                folder("/sdcard/B", "B", 2), folder("", "All photos", 5), folder("/sdcard/A", "A", 3)));
        Collections.sort(folders, new FolderNameComparator());
        int[] picked = {-1};
        // With "All photos" passed as the current folder, only that row starts checked.
        FolderPopupWindow popup = new FolderPopupWindow(activity, (window, index) -> picked[0] = index, folders, "All photos");
        popup.show(anchor);
        Screens.idleFor(100);
        RecyclerView list = popup.getContentView().findViewById(R.id.folder_list);
        assertEquals(Arrays.asList("All photos", "A", "B"), rows(list, R.id.folder_name));
        assertEquals(Arrays.asList("5", "3", "2"), rows(list, R.id.folder_count));
        String shown = String.valueOf(View.VISIBLE), hidden = String.valueOf(View.INVISIBLE);
        assertEquals(Arrays.asList(shown, hidden, hidden), rows(list, R.id.folder_check));

        // Tapping row 2, which is B, reports index 2 and moves the check there.
        list.getChildAt(2).findViewById(R.id.folder_container).performClick();
        Screens.idleFor(100);
        assertEquals(2, picked[0]);
        assertEquals(Arrays.asList(hidden, hidden, shown), rows(list, R.id.folder_check));
    }
}
