package app.callbacks

import com.belralin.photocolloage.activities.PhotoEditorActivity

/** Skeleton of part 07's BlurAction, so that the editor's main strip compiles; part 07 makes it work. */
class BlurAction(val activity: PhotoEditorActivity) : () -> Unit {
    override fun invoke() {}
}
