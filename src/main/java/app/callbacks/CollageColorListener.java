/*
 * Passes each color picked from the resource adapter straight to the collage view's pattern paint,
 * so the pattern color follows the selection and this class keeps no state of its own.
 */
package app.callbacks;

import app.adapters.ResourceAdapter;

import com.belralin.photocolloage.activities.CollageActivity;

/**
 * Pattern color listener for the collage activity
 */
public final class CollageColorListener implements ResourceAdapter.OnResourceSelectedListener {
    public final  CollageActivity activity;

    public CollageColorListener(CollageActivity collageActivity) {
        this.activity = collageActivity;
    }

    @Override
    public final void onResourceSelected(int color) {
        activity.collageView.setPatternPaintColor(color);
    }
}
