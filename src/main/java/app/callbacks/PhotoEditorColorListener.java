/*
 * Forwards every color reported by the photo editor's ColorSlider to the activity's applyColor,
 * keeping no state of its own, so each slider change is applied at once.
 */
package app.callbacks;

import com.belralin.photocolloage.activities.PhotoEditorActivity;
import com.belralin.photocolloage.utils.ColorSlider;

/**
 * Color slider listener for the photo editor
 */
public final class PhotoEditorColorListener implements ColorSlider.OnColorChangeListener {
    public final  PhotoEditorActivity activity;

    @Override
    public final void onColorChanged(int colorInt) {
        activity.applyColor(colorInt);
    }

    public PhotoEditorColorListener(PhotoEditorActivity photoEditorActivity) {
        this.activity = photoEditorActivity;
    }
}
