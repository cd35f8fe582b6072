/*
 * Keeps the editor's brush and eraser size in step with a SeekBar. Each progress change sets the
 * size on the undo controller's brush view and shows the number in the size label. Releasing the
 * bar calls the controller's enableEraser.
 */
package app.callbacks;

import android.widget.SeekBar;

import app.editor.overlay.BrushUndoController;

import com.belralin.photocolloage.activities.PhotoEditorActivity;
import com.belralin.photocolloage.editor.BrushDrawingView;

/**
 * SeekBar listener for brush/eraser size adjustment
 */
public final class BrushSizeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final  PhotoEditorActivity activity;

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        PhotoEditorActivity editor = activity;
        // The progress is used as the size unchanged, so progress 25 gives a size of 25.0f. With
        // no brush view the size is skipped, but the label still updates.
        float f = (float) progress;
        BrushUndoController undoController = editor.brushUndoController;
        BrushDrawingView brushDrawingView = undoController.brushView;
        if (brushDrawingView != null) {
            brushDrawingView.setBrushEraserSize(f);
        }
        editor.binding.brushSizeText.setText(String.valueOf(progress));
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        activity.brushUndoController.enableEraser();
    }

    public BrushSizeSeekBarListener(PhotoEditorActivity photoEditorActivity) {
        this.activity = photoEditorActivity;
    }
}
