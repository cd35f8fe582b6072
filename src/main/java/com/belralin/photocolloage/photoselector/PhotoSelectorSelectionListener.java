/*
 * Collects drag-selection callbacks for PhotoSelectorActivity into pending select and deselect
 * position lists. Each change is pushed into the activity's selection state. onSelectionStart
 * clears both lists and seeds the pressed item, selectRange reassigns positions while the session
 * is open, and endSelection closes it. After every change, applySelection walks both lists in
 * full, toggles only mismatched photos and refreshes the activity once.
 */
package com.belralin.photocolloage.photoselector;

import app.callbacks.DispatchRunnable;

import com.belralin.photocolloage.photoselector.entity.PhotoModel;

import java.util.ArrayList;
import java.util.Iterator;

public final class PhotoSelectorSelectionListener implements DragSelectTouchListener.SelectionListener {
    public final PhotoSelectorActivity activity;
    public final ArrayList toSelect;
    public final ArrayList toDeselect;
    /**
     * While false, selectRange does nothing. Only onSelectionStart sets it, and endSelection
     * clears it.
     */
    public boolean selectionActive = false;

    public PhotoSelectorSelectionListener(PhotoSelectorActivity activity) {
        this.activity = activity;

        selectionActive = false;

        toSelect = new ArrayList();
        toDeselect = new ArrayList();
    }

    @Override
    public void selectRange(int start, int end, boolean shouldSelect) {
        if (!selectionActive) return;

        // A reversed range such as (9, 6) is normalised to 6..9 for the inclusive loop.
        if (start > end) {
            int temp = start;
            start = end;
            end = temp;
        }

        for (int i = start; i <= end; i++) {
            if (shouldSelect) {
                // Moving a position out of the opposite list keeps each position in one list only,
                // so the last request for it wins.
                if (toDeselect.contains(i)) {
                    // Boxing forces remove(Object), since remove(int) would delete by index
                    // instead of by value.
                    toDeselect.remove(Integer.valueOf(i));
                }
                if (!toSelect.contains(i)) {
                    toSelect.add(i);
                }
            } else {
                if (toSelect.contains(i)) {
                    toSelect.remove(Integer.valueOf(i));
                }
                if (!toDeselect.contains(i)) {
                    toDeselect.add(i);
                }
            }
        }

        applySelection();
    }

    @Override
    public void onSelectionStart(int position) {
        selectionActive = true;

        toSelect.clear();
        toDeselect.clear();
        toSelect.add(position);

        applySelection();
    }

    @Override
    public void endSelection() {
        selectionActive = false;
    }

    /**
     * The lists keep every position touched since onSelectionStart, so each call re-applies all of
     * them.
     */
    public void applySelection() {
        Iterator it = toSelect.iterator();
        while (it.hasNext()) {
            Integer i = (Integer) it.next();
            final PhotoModel selectModel = activity.photoAdapter.getPhoto(i);
            // The state check makes repeated applies idempotent: a photo that already matches is
            // not toggled back.
            if (activity.selection.getState(selectModel.path) != 1) {
                activity.selection.toggle(selectModel.path);

                activity.addPhoto(selectModel, new DispatchRunnable(this, i, 1));
            }
        }

        it = toDeselect.iterator();
        while (it.hasNext()) {
            Integer i = (Integer) it.next();
            final PhotoModel deselectModel = activity.photoAdapter.getPhoto(i);
            if (activity.selection.getState(deselectModel.path) != 0) {
                activity.selection.toggle(deselectModel.path);
                activity.photoAdapter.notifyItemChanged(i);
            }
        }

        // Runs once, after both passes.
        activity.refreshSelection();
    }
}
