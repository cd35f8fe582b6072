/*
 * Implementers get calls for undo and for strokes or brush views being added or removed.
 */
package app.editor.overlay

import com.belralin.photocolloage.editor.BrushDrawingView

/** Hears the brush view's strokes. */
interface BrushChangeListener {
    fun undo()
    fun onBrushAdded()
    fun onBrushViewAdded(brushDrawingView: BrushDrawingView)
    fun onBrushRemoved()
}
