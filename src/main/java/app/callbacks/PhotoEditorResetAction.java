package app.callbacks;

import com.belralin.photocolloage.activities.PhotoEditorActivity;

import kotlin.jvm.functions.Function0;

/**
 * Resets the photo editor's panels
 */
public final class PhotoEditorResetAction implements Function0 {
    public final  PhotoEditorActivity activity;

    @Override
    public final Object invoke() {
        PhotoEditorActivity editor = activity;
        // Editing and drawing mode are switched off before the panels reset.
        editor.cancelEditing();
        editor.binding.photoEditorView.setDrawingMode(false);
        editor.resetPanels();
        editor.slideDown(editor.binding.optionsLayout);
        editor.slideUp(editor.binding.toolsLayout);
        // 0 is View.VISIBLE and 8 is View.GONE: tools show, the action bar hides.
        editor.binding.toolsLayout.setVisibility(0);
        editor.binding.actionLayout.setVisibility(8);
        // Runs last, after every layout change above.
        editor.refreshToolbar();
        return null;
    }

    public PhotoEditorResetAction(PhotoEditorActivity photoEditorActivity) {
        this.activity = photoEditorActivity;
    }
}
