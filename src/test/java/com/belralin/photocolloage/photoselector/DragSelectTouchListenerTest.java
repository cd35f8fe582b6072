/*
 * Drives DragSelectTouchListener on a plain RecyclerView with 60 cells in 3 columns, each 100 px
 * tall, shown in a 300 × 400 area, so touch coordinates map straight to positions. Events go
 * through dispatchTouchEvent. startSelection, called after the down event, anchors the drag. The
 * SelectionListener records each callback as a string, so the test can compare the whole sequence.
 */
package com.belralin.photocolloage.photoselector;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.Screens;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class DragSelectTouchListenerTest {
    /**
     * Entries read "start p", "a-b+" for a range selected, "a-b-" for a range dropped, and "end".
     */
    private final List<String> calls = new ArrayList<>();
    private RecyclerView grid;

    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are equal and meta state is 0, and x and y are relative to the
        // grid.
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** A long-pressed cell anchors the drag: covered cells are selected once, left ones dropped; past the bottom the grid scrolls. */
    @Test
    public void dragSelectsTheCoveredRangeAndScrollsAtTheEdge() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().visible().get();
        grid = new RecyclerView(activity);
        grid.setLayoutManager(new GridLayoutManager(activity, 3));
        grid.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                View cell = new View(parent.getContext());
                cell.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(cell) {};
            }
            @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {}
            @Override public int getItemCount() { return 60; }
        });
        // Worked size: 300 px gives 3 columns 100 px wide, and 400 px shows 4 rows, positions 0 to
        // 11. The 60 items need 20 rows, so the grid can scroll.
        activity.setContentView(grid, new FrameLayout.LayoutParams(300, 400));
        DragSelectTouchListener listener = new DragSelectTouchListener();
        listener.selectionRangeListener = new DragSelectTouchListener.SelectionListener() {
            @Override public void selectRange(int start, int end, boolean select) { calls.add(start + "-" + end + (select ? "+" : "-")); }
            @Override public void onSelectionStart(int position) { calls.add("start " + position); }
            @Override public void endSelection() { calls.add("end"); }
        };
        grid.addOnItemTouchListener(listener);
        // Idling lets layout run before any touch arrives.
        Screens.idleFor(100);

        // (150, 50) is column 1 of row 0, which is position 1.
        touch(MotionEvent.ACTION_DOWN, 150, 50);
        listener.startSelection(1);
        touch(MotionEvent.ACTION_MOVE, 150, 50);
        // (50, 150) is column 0 of row 1, position 3, so positions 1 to 3 are covered. The anchor
        // is already counted, so only 2-3 is reported as selected.
        touch(MotionEvent.ACTION_MOVE, 50, 150);
        // Moving back to the anchor drops 2-3 again.
        touch(MotionEvent.ACTION_MOVE, 150, 50);
        assertEquals(Arrays.asList("start 1", "2-3+", "2-3-"), calls);

        // y = 450 lies past the 400 px bottom, and after 500 ms the grid has scrolled.
        touch(MotionEvent.ACTION_MOVE, 150, 450);
        Screens.idleFor(500);
        assertTrue(grid.computeVerticalScrollOffset() > 0);
        // Lifting the finger ends the selection.
        touch(MotionEvent.ACTION_UP, 150, 450);
        assertEquals("end", calls.get(calls.size() - 1));
    }
}
