/*
 * Mirrors the erase view's undo and redo availability on the eraser screen's two buttons. Each
 * state change picks a drawable id by the enabled flag and posts an ImageUpdateRunnable for the
 * matching button through runOnUiThread. The count argument is not used, so only the flag decides
 * the icon.
 */
package app.callbacks;

import android.widget.ImageView;

import com.belralin.photocolloage.activities.EraserBgActivity;
import com.belralin.photocolloage.eraser.eraser.EraseView;

/**
 * Sets the eraser's undo and redo buttons as the erase view's undo and redo states change
 */
public final class EraserUndoRedoStateListener implements EraseView.UndoRedoStateListener {
    public final  EraserBgActivity activity;

    public EraserUndoRedoStateListener(EraserBgActivity eraserBgActivity) {
        this.activity = eraserBgActivity;
    }

    @Override
    public final void onUndoStateChanged(int count, boolean enabled) {
        EraserBgActivity eraserBgActivity = activity;
        // Both branches pass enabled on with a different drawable id.
        if (enabled) {
            ImageView imageView = eraserBgActivity.undoButton;
            eraserBgActivity.runOnUiThread(new ImageUpdateRunnable(imageView,  2131231224, enabled));
        } else {
            ImageView imageView2 = eraserBgActivity.undoButton;
            eraserBgActivity.runOnUiThread(new ImageUpdateRunnable(imageView2,  2131231223, enabled));
        }
    }

    @Override
    public final void onRedoStateChanged(int count, boolean enabled) {
        EraserBgActivity eraserBgActivity = activity;
        // Redo follows the same pattern as undo, with its own pair of drawable ids, and the
        // ImageView update again goes through runOnUiThread so the button is only touched on the
        // UI thread.
        if (enabled) {
            ImageView imageView = eraserBgActivity.redoButton;
            eraserBgActivity.runOnUiThread(new ImageUpdateRunnable(imageView,  2131231273, enabled));
        } else {
            ImageView imageView2 = eraserBgActivity.redoButton;
            eraserBgActivity.runOnUiThread(new ImageUpdateRunnable(imageView2,  2131231272, enabled));
        }
    }
}
