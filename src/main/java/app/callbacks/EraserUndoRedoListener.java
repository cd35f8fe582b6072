/*
 * Reacts to undo and to redo in the erase view by posting a new EraseRefreshRunnable through
 * runOnUiThread, so both actions lead to the same step, and that step runs on the UI thread
 * whichever thread reports it.
 */
package app.callbacks;

import com.belralin.photocolloage.activities.EraserBgActivity;
import com.belralin.photocolloage.eraser.eraser.EraseView;

/**
 * Undo and redo listener of the eraser screen
 */
public final class EraserUndoRedoListener implements EraseView.UndoRedoListener {
    public final  EraserBgActivity activity;

    public EraserUndoRedoListener(EraserBgActivity eraserBgActivity) {
        this.activity = eraserBgActivity;
    }

    @Override
    public final void onUndo() {
        activity.runOnUiThread(new EraseRefreshRunnable());
    }

    @Override
    public final void onRedo() {
        activity.runOnUiThread(new EraseRefreshRunnable());
    }
}
