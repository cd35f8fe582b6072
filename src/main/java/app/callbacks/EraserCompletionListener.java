package app.callbacks;

import com.belralin.photocolloage.activities.EraserBgActivity;
import com.belralin.photocolloage.eraser.eraser.EraseView;

/**
 * Completion listener for eraser operations
 */
public final class EraserCompletionListener implements EraseView.UndoRedoListener {
    public final  EraserBgActivity activity;

    public EraserCompletionListener(EraserBgActivity eraserBgActivity) {
        this.activity = eraserBgActivity;
    }

    @Override
    public final void onUndo() {
        // A new runnable per call; runOnUiThread runs it at once on the main thread, otherwise
        // queues it.
        activity.runOnUiThread(new EraseRefreshRunnable());
    }

    @Override
    public final void onRedo() {
        // Redo refreshes exactly like undo.
        activity.runOnUiThread(new EraseRefreshRunnable());
    }
}
