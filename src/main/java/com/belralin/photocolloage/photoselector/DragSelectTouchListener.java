/*
 * Drives drag-to-select on a RecyclerView, with auto-scroll near the edges. startSelection enables
 * the listener and records the anchor position. While enabled, it intercepts touches so that each
 * move reaches onTouchEvent. There, selectItemsUnder maps the finger to an adapter position and
 * reports only the change in range to selectionRangeListener. When the finger enters the top or
 * bottom zone, a long-running scroller paces a per-frame runnable that scrolls the list and
 * repeats the hit test at the last finger point. Lifting, cancelling or a second pointer calls
 * reset, which disables the listener, ends the listener's session and stops scrolling.
 */
package com.belralin.photocolloage.photoselector;

import android.content.Context;
import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.core.view.ViewCompat;
import androidx.core.widget.ScrollerCompat;
import androidx.recyclerview.widget.RecyclerView;

public final class DragSelectTouchListener implements RecyclerView.OnItemTouchListener {
    /**
     * Set only by startSelection and cleared by reset. While false, no touches are intercepted or
     * handled.
     */
    public boolean enabled;
    /**
     * firstPosition is the anchor and lastPosition the item last under the finger. rangeStart and
     * rangeEnd hold the span last reported to the listener, and NO_POSITION means none.
     */
    public int firstPosition;
    public int lastPosition;
    public int rangeStart;
    public int rangeEnd;
    public RecyclerView recyclerView;

    public boolean topScrolling;
    public boolean bottomScrolling;
    public float lastX;
    public float lastY;
    /**
     * Signed pixels per frame: negative scrolls up, positive scrolls down, and the runnable clamps
     * it to ±16.
     */
    public int scrollStep;
    public ScrollerCompat scroller;

    // Height of the auto-scroll zones at the top and bottom edges (56dp)
    public final int autoScrollZone = (int) (Resources.getSystem().getDisplayMetrics().density * 56);

    public final boolean topAutoScrollEnabled = true;
    public final boolean bottomAutoScrollEnabled = true;

    /**
     * Recomputed on every intercepted event from the current view height. For example, density 2
     * gives a 112px zone, and a 1000px list gives 0..112 at the top and 888..1000 at the bottom.
     */
    public int topZoneEnd;
    public int bottomZoneStart;
    public int bottomZoneEnd;

    public SelectionRangeListener selectionRangeListener;

    public interface SelectionRangeListener {
        void selectRange(int start, int end, boolean shouldSelect);
    }

    public interface SelectionListener extends SelectionRangeListener {
        void onSelectionStart(int position);
        void endSelection();
    }

    public DragSelectTouchListener() {
        reset();
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // With an empty adapter, or before startSelection, touches pass through to the list
        // untouched.
        if (!enabled || rv.getAdapter().getItemCount() == 0) {
            return false;
        }

        int action = e.getActionMasked();

        if (action == MotionEvent.ACTION_DOWN
                || action == MotionEvent.ACTION_POINTER_DOWN) {
            reset();
        }

        this.recyclerView = rv;

        int topOffset = 0;
        topZoneEnd = topOffset + autoScrollZone;
        bottomZoneStart = topOffset + rv.getHeight() - autoScrollZone;
        bottomZoneEnd = topOffset + rv.getHeight();

        return true;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        if(!enabled){
            return;
        }

        int action = e.getActionMasked();

        switch (action) {
            case MotionEvent.ACTION_MOVE:
                // While auto-scrolling, the runnable already does the hit test each frame, so it
                // is skipped here.
                if(!topScrolling && !bottomScrolling) {
                    selectItemsUnder(rv, e.getX(), e.getY());
                }

                int topOffset = 0;
                int y = (int) e.getY() - topOffset;

                if (y >= 0 && y <= topZoneEnd) {
                    lastX = e.getX();
                    lastY = e.getY();
                    float zoneSize = topZoneEnd - topOffset - 0;
                    float pos = y - topOffset - 0;
                    // Speed grows toward the edge. With a 112px zone and y = 28, this gives -(16 *
                    // 84 / 112) = -12. y = 0 gives -16, and the zone's lower edge gives 0.
                    scrollStep = (int) (-(16 * ((zoneSize - pos) / zoneSize)));
                    if (!topScrolling) {
                        topScrolling = true;
                        startAutoScroll();
                    }
                } else if (topAutoScrollEnabled && y < 0) {
                    lastX = e.getX();
                    lastY = e.getY();
                    // A finger above the list scrolls up at the full 16px per frame.
                    scrollStep = -16;
                    if (!topScrolling) {
                        topScrolling = true;
                        startAutoScroll();
                    }
                } else if (y >= bottomZoneStart && y <= bottomZoneEnd) {
                    lastX = e.getX();
                    lastY = e.getY();
                    float zoneSize = bottomZoneEnd - bottomZoneStart;
                    float pos = y - bottomZoneStart;
                    // With the zone at 888..1000 and y = 944, this gives 16 * 56 / 112 = 8px per
                    // frame downward.
                    scrollStep = (int) (16 * (pos / zoneSize));
                    if (!bottomScrolling) {
                        bottomScrolling = true;
                        startAutoScroll();
                    }
                } else if (bottomAutoScrollEnabled && y > bottomZoneEnd) {
                    lastX = e.getX();
                    lastY = e.getY();
                    scrollStep = 16;
                    if (!bottomScrolling) {
                        bottomScrolling = true;
                        startAutoScroll();
                    }
                } else {
                    // Outside both zones, scrolling stops. Float.MIN_VALUE marks "no finger
                    // point", so a runnable still in flight skips its hit test.
                    topScrolling = bottomScrolling = false;
                    lastX = lastY = Float.MIN_VALUE;

                    // Aborting the scroller makes computeScrollOffset return false, which stops
                    // the runnable from reposting itself.
                    if(scroller != null && !scroller.isFinished()) {
                        recyclerView.removeCallbacks(autoScrollRunnable);
                        scroller.abortAnimation();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_POINTER_UP:
                // Any lift, cancel or pointer change ends the drag through reset, which also tells
                // the listener that the session is over.
                reset();
                break;
        }
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    /**
     * Starts a drag at the long-pressed position: the position is the anchor and the first
     * reported range, and the listener opens its session with it.
     */
    public void startSelection(int position) {
        enabled = true;
        // All four start at the pressed item. That makes the first range diff relative to a
        // one-item range instead of NO_POSITION.
        firstPosition = lastPosition = rangeStart = rangeEnd = position;
        // A plain SelectionRangeListener gets only range calls. Only a SelectionListener is told
        // about the start and end of a session.
        if (selectionRangeListener instanceof SelectionListener) {
            ((SelectionListener) selectionRangeListener).onSelectionStart(position);
        }
    }

    public void startAutoScroll() {
        if(recyclerView == null) {
            return;
        }
        Context context = recyclerView.getContext();
        if(scroller == null) {
            scroller = ScrollerCompat.create(context, new LinearInterpolator());
        }
        // The scroll starts only when none is running, so moving within a zone keeps the current
        // one going instead of restarting it.
        if (scroller.isFinished()) {
            recyclerView.removeCallbacks(autoScrollRunnable);
            // The scroller serves only as a long timer that keeps computeScrollOffset true. The
            // distance actually scrolled comes from scrollStep, not from the scroller's position.
            scroller.startScroll(0, scroller.getCurrY(), 0, 5000, 100000);
            ViewCompat.postOnAnimation(recyclerView, autoScrollRunnable);
        }
    }

    public final Runnable autoScrollRunnable = new Runnable() {
        @Override
        public void run() {
            if (scroller != null) {
                if (scroller.computeScrollOffset()) {
                    // Scroll by at most 16px per frame in either direction
                    int step;
                    // A scrollStep of 0 takes the else branch, and max(0, -16) yields 0, so no
                    // scrolling happens.
                    if(scrollStep > 0) {
                        step = Math.min(scrollStep, 16);
                    } else {
                        step = Math.max(scrollStep, -16);
                    }
                    recyclerView.scrollBy(0, step);

                    // The content moves under a still finger, so the item under the last point is
                    // hit-tested again.
                    if(lastX != Float.MIN_VALUE && lastY != Float.MIN_VALUE) {
                        selectItemsUnder(recyclerView, lastX, lastY);
                    }

                    // The runnable reposts itself on the next animation frame for as long as the
                    // scroller runs.
                    ViewCompat.postOnAnimation(recyclerView, autoScrollRunnable);
                }
            }
        }
    };

    public void reset() {
        // Cleared first, so a drag cannot continue after a lift or cancel.
        enabled = false;

        // endSelection is sent even if no session was started, for example on the first reset from
        // the constructor.
        if(selectionRangeListener != null && selectionRangeListener instanceof SelectionListener) {
            ((SelectionListener) selectionRangeListener).endSelection();
        }
        firstPosition = lastPosition = rangeStart = rangeEnd = RecyclerView.NO_POSITION;

        topScrolling = bottomScrolling = false;
        lastX = lastY = Float.MIN_VALUE;
        if(scroller != null && !scroller.isFinished()) {
            recyclerView.removeCallbacks(autoScrollRunnable);
            scroller.abortAnimation();
        }
    }

    public void selectItemsUnder(RecyclerView recyclerView, float x, float y) {
        View v = recyclerView.findChildViewUnder(x, y);
        if (v == null) {
            return;
        }

        int position = recyclerView.getChildAdapterPosition(v);

        if (position == RecyclerView.NO_POSITION) {
            return;
        }

        // Nothing is reported while the finger stays on the same item.
        if (lastPosition != position) {
            lastPosition = position;

            if(selectionRangeListener == null) return;

            if (firstPosition == RecyclerView.NO_POSITION || position == RecyclerView.NO_POSITION) {
                return;
            }

            int start = Math.min(firstPosition, position);
            // lastPosition equals position at this point, so the span runs from the anchor to the
            // current item in either direction.
            int end = Math.max(firstPosition, lastPosition);

            // Report only the difference to the previously reported range
            if (rangeStart == RecyclerView.NO_POSITION || rangeEnd == RecyclerView.NO_POSITION) {
                // With no earlier range recorded, the whole span is selected in one call.
                selectionRangeListener.selectRange(start, end, true);
            } else {
                // Example: anchor 5, previous range 5..8, finger now on 3. start = 3 and end = 5,
                // so 3..4 is selected and 6..8 is deselected.
                if (start > rangeStart) {
                    selectionRangeListener.selectRange(rangeStart, start - 1, false);
                } else if (start < rangeStart) {
                    selectionRangeListener.selectRange(start, rangeStart - 1, true);
                }

                if (end > rangeEnd) {
                    selectionRangeListener.selectRange(rangeEnd + 1, end, true);
                } else if (end < rangeEnd) {
                    selectionRangeListener.selectRange(end + 1, rangeEnd, false);
                }
            }

            // Stored so the next move is diffed against what the listener has already received.
            rangeStart = start;
            rangeEnd = end;
        }
    }
}
