package app.callbacks;

import android.widget.ImageView;

import com.belralin.photocolloage.activities.EraserBgActivity;
import com.belralin.photocolloage.eraser.eraser.EraseView;

/**
 * Eraser progress callback to manage button states during erasing
 */
public final class EraserProgressCallback implements EraseView.UndoRedoStateListener {
    public final  EraserBgActivity activity;

    public EraserProgressCallback(EraserBgActivity eraserBgActivity) {
        this.activity = eraserBgActivity;
    }

    @Override
    public final void onUndoStateChanged(int i, boolean z) {
        EraserBgActivity eraserBgActivity = activity;
        // Both branches pass z on with a different drawable id.
        if (z) {
            ImageView imageView = eraserBgActivity.undoButton;
            // runOnUiThread runs at once on the main thread and queues the change from any other
            // thread.
            eraserBgActivity.runOnUiThread(new ImageUpdateRunnable(imageView,  2131231224, z));
        } else {
            ImageView imageView2 = eraserBgActivity.undoButton;
            eraserBgActivity.runOnUiThread(new ImageUpdateRunnable(imageView2,  2131231223, z));
        }
    }

    @Override
    public final void onRedoStateChanged(int i, boolean z) {
        EraserBgActivity eraserBgActivity = activity;
        if (z) {
            ImageView imageView = eraserBgActivity.redoButton;
            eraserBgActivity.runOnUiThread(new ImageUpdateRunnable(imageView,  2131231273, z));
        } else {
            ImageView imageView2 = eraserBgActivity.redoButton;
            eraserBgActivity.runOnUiThread(new ImageUpdateRunnable(imageView2,  2131231272, z));
        }
    }
}
