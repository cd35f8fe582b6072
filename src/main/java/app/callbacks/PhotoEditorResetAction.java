/*
 * Kotlin no-argument action that returns the photo editor to its tool view. It cancels editing,
 * turns off drawing mode and resets the panels. It then slides the options layout down and the
 * tools layout up, sets the two layouts' visibility, refreshes the toolbar and returns null.
 */
package app.callbacks;

import android.view.View;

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
        editor.cancelEditing();
        editor.binding.photoEditorView.setDrawingMode(false);
        editor.resetPanels();
        editor.slideDown(editor.binding.optionsLayout);
        editor.slideUp(editor.binding.toolsLayout);
        // Tools show, the action bar hides.
        editor.binding.toolsLayout.setVisibility(View.VISIBLE);
        editor.binding.actionLayout.setVisibility(View.GONE);
        editor.refreshToolbar();
        return null;
    }

    public PhotoEditorResetAction(PhotoEditorActivity photoEditorActivity) {
        this.activity = photoEditorActivity;
    }
}
