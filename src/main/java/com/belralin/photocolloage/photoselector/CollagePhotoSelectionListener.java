/*
 * Turns drag-selection callbacks into two pending position lists and applies them to the collage
 * activity's selection state. onSelectionStart opens a session, clears both lists and seeds the
 * pressed position. While the session is open, each selectRange call moves positions between the
 * lists. endSelection closes the session. Every apply walks both lists in full, toggles only
 * photos whose state differs from the target, and then refreshes the activity.
 */
package com.belralin.photocolloage.photoselector;

import com.appsflyer.internal.SelectorRefreshTask;
import com.belralin.photocolloage.photoselector.entity.PhotoModel;

import java.util.ArrayList;
import java.util.Iterator;

public final class CollagePhotoSelectionListener implements DragSelectTouchListener.SelectionListener {
    public final CollagePhotoSelectorActivity activity;
    public final ArrayList toSelect;
    public final ArrayList toDeselect;
    /**
     * Gate for selectRange: range reports that arrive outside an onSelectionStart/endSelection
     * pair are dropped.
     */
    public boolean selectionActive = false;

    public CollagePhotoSelectionListener(CollagePhotoSelectorActivity activity) {
        this.activity = activity;

        selectionActive = false;

        toSelect = new ArrayList();
        toDeselect = new ArrayList();
    }

    @Override
    public void selectRange(int start, int end, boolean shouldSelect) {
        if (!selectionActive) {
            return;
        }

        // Ranges may arrive reversed, so (7, 4) is swapped to 4..7 before the inclusive loop.
        if (start > end) {
            int temp = start;
            start = end;
            end = temp;
        }

        for (int i = start; i <= end; i++) {
            if (shouldSelect) {
                // A position is kept in at most one list, so the most recent request for it wins.
                if (toDeselect.contains(i)) {
                    // Integer.valueOf makes this call remove(Object) rather than remove(int
                    // index), which would drop whatever sits at slot i.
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
     * Because the lists keep every position touched in this session, each call re-applies all of
     * them, not just the newest range.
     */
    public void applySelection() {
        Iterator it = toSelect.iterator();
        while (it.hasNext()) {
            Integer i = (Integer) it.next();
            final PhotoModel selectModel = activity.photoAdapter.getPhoto(i);
            // Checking the state before toggling keeps repeated applies from flipping an already
            // handled photo back.
            if (activity.selection.getState(selectModel.path) != 1) {

                activity.selection.toggle(selectModel.path);
                activity.addPhoto(selectModel, new SelectorRefreshTask(2, this, i));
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

        // Runs after both passes, so the activity refreshes once per apply rather than once per
        // photo.
        activity.refreshSelection();
    }
}
