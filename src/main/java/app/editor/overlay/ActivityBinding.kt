package app.editor.overlay

import app.binding.PhotoEditorBinding
import com.belralin.photocolloage.activities.PhotoEditorActivity

/**
 * Holds the editor activity and its binding for tab setup.
 */
class ActivityBinding(
    val activity: PhotoEditorActivity,
    val binding: PhotoEditorBinding
) {
    // Set once the editor tabs have been set up.
    var ready = false
}
