package app.editor.overlay

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.view.LayoutInflater
import android.view.View
import com.appsflyer.internal.HomePermissionErrorListener
import com.belralin.photocolloage.activities.PhotoEditorActivity
import com.belralin.photocolloage.editor.BrushDrawingView
import com.belralin.photocolloage.editor.PhotoEditorView
import org.wysaid.view.ImageGLSurfaceView

/**
 * Brush drawing + undo controller. Implements [BrushChangeListener]
 * and holds the state that the brush-mode UI touches:
 *
 *   - undoStack / redoStack of views added to the editorView
 *   - eraser toggle
 *   - cropped bitmap saving via [saveCroppedBitmap]
 */
class BrushUndoController(editorViews: EditorViews) : BrushChangeListener {

    /** Read-only references pulled from the current PhotoEditorView. */
    class EditorViews(
        val context: Context,
        val editorView: PhotoEditorView
    ) {
        val brushView: BrushDrawingView? = editorView.brushDrawingView
        val glView: ImageGLSurfaceView? = editorView.glSurfaceView
    }

    private val editorView: PhotoEditorView? = editorViews.editorView
    @JvmField
    val brushView: BrushDrawingView? = editorViews.brushView
    val glSurfaceView: ImageGLSurfaceView? = editorViews.glView

    private val inflater: LayoutInflater =
        editorViews.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    private val undoStack = ArrayList<View>()
    private val redoStack = ArrayList<View>()

    /** Host listening to brush events. */
    var host: EditorHost? = null

    init {
        // Throws during construction when the editor view has no brush view. Registering here
        // routes brush events to this controller, which is how undoStack gets filled.
        brushView!!.setBrushViewChangeListener(this)
    }

    /** Clear all visible brush strokes without touching the undo stack. */
    fun clearBrushes() {
        brushView?.let {
            it.paths.clear()
            it.erasedPaths.clear()
            it.pathHistory.clear()
            it.canvas?.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
            it.invalidate()
        }
    }

    /** Pop the last added view and remove it from the editor unless it is the brush view. */
    override fun undo() {
        if (undoStack.size > 0) {
            val viewAdded = undoStack.removeAt(undoStack.size - 1)
            // The brush view stays in the editor so later strokes still have a surface; any other
            // view is detached. An empty undoStack leaves both stacks unchanged.
            if (viewAdded !is BrushDrawingView) {
                editorView!!.removeView(viewAdded)
            } else {
                viewAdded.undo()
            }
            redoStack.add(viewAdded)
        }
        host?.let {
            // Brush events are not reported any further; the host is only type-checked.
            it as PhotoEditorActivity
        }
    }

    /**
     * Render [editorView] to a bitmap, auto-crop transparent margins,
     * and pass the result to [onSaveBitmap].
     */
    fun saveCroppedBitmap(onSaveBitmap: HomePermissionErrorListener) {
        val screenshot = editorView!!.run {
            // ARGB_8888 keeps the alpha channel that the crop scan relies on. The view draws
            // itself at its current size.
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also { draw(Canvas(it)) }
        }

        // Crop transparent pixels: scan inward from each edge.
        var left = 0
        var top = 0
        var right = screenshot.width
        var bottom = screenshot.height
        val pixels = IntArray(screenshot.width * screenshot.height)
        // Row-major copy: pixel (x, y) sits at x + y * width because the stride equals the width.
        // A value of zero means fully transparent.
        screenshot.getPixels(pixels, 0, screenshot.width, 0, 0, screenshot.width, screenshot.height)

        outer@ while (left < screenshot.width) {
            for (y in 0 until screenshot.height) {
                if (pixels[left + y * screenshot.width] != 0) break@outer
            }
            left++
        }
        // Nothing found: keep the full width.
        if (left >= screenshot.width) left = 0
        outer@ while (top < screenshot.height) {
            // Columns left of left are already known to be transparent, so the scan starts there.
            for (x in left until screenshot.width) {
                if (pixels[x + top * screenshot.width] != 0) break@outer
            }
            top++
        }
        // Nothing found: keep the full height.
        if (top >= screenshot.height) top = 0
        // Scans from the right edge. When no pixel is found, right stays at the full width, so an
        // all-transparent screenshot keeps the full image bounds.
        outer@ for (x in screenshot.width - 1 downTo left) {
            for (y in screenshot.height - 1 downTo top) {
                if (pixels[x + y * screenshot.width] != 0) {
                    right = x + 1
                    break@outer
                }
            }
        }
        outer@ for (y in screenshot.height - 1 downTo top) {
            for (x in screenshot.width - 1 downTo left) {
                if (pixels[x + y * screenshot.width] != 0) {
                    bottom = y + 1
                    break@outer
                }
            }
        }

        onSaveBitmap.onBitmap(
            Bitmap.createBitmap(screenshot, left, top, right - left, bottom - top)
        )
    }

    fun setDrawingMode(mode: Boolean) {
        brushView?.setBrushDrawingMode(mode)
    }

    override fun onBrushAdded() {
    }

    override fun onBrushViewAdded(brushDrawingView: BrushDrawingView) {
        // A new stroke discards only the most recent redo entry, not the whole redo stack.
        if (redoStack.size > 0) redoStack.removeAt(redoStack.size - 1)
        undoStack.add(brushDrawingView)
    }

    override fun onBrushRemoved() {
    }

    fun enableEraser() {
        brushView?.run {
            isEraserEnabled = true
            brushMode = 4
            paint!!.strokeWidth = brushWidth
            // CLEAR turns each stroke into an erase, so covered pixels become transparent. The
            // stroke width is copied from brushWidth.
            paint!!.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        }
    }
}
