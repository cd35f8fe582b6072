/*
 * Draws the picture scaled to fit and centred. Then, in an offscreen layer, it draws the strokes
 * and paints the mosaic with SRC_IN, so the mosaic shows only under the strokes. drawReveal serves
 * both the screen and the export: on screen the strokes stay in view pixels and the mosaic is
 * placed with the fit matrix; in resultBitmap the strokes are mapped back through the inverted fit
 * matrix and the mosaic is drawn unscaled. The mosaic uses the picture's own placement, so the two
 * line up only when they are the same size.
 */
package app.dialog.picker

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.belralin.photocolloage.editor.BrushDrawingView
import java.util.Stack

/**
 * Shows the picture fitted in the view; finger strokes reveal the pixelated copy beneath them.
 * drawnPaths are the strokes shown, undoStack the order they can be undone in, redoStack the undone.
 */
class MosaicView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    var picture: Bitmap? = null
    var mosaic: Bitmap? = null

    val drawnPaths = Stack<BrushDrawingView.LinePath>()
    val undoStack = Stack<BrushDrawingView.LinePath>()
    val redoStack = Stack<BrushDrawingView.LinePath>()

    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
        strokeWidth = 40f
    }
    /**
     * SRC_IN keeps the mosaic's pixels only where the layer already has stroke pixels.
     */
    private val revealPaint = Paint().apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN) }
    private var currentPath: Path? = null

    /** Picture pixels to view pixels: the picture fitted and centred. */
    private fun pictureMatrix(): Matrix {
        val p = picture!!
        return Matrix().apply {
            // For example, a 1000×500 picture in a 500×500 view scales by 0.5 to 500×250 and is
            // moved down by 125.
            setRectToRect(RectF(0f, 0f, p.width.toFloat(), p.height.toFloat()),
                RectF(0f, 0f, width.toFloat(), height.toFloat()), Matrix.ScaleToFit.CENTER)
        }
    }

    override fun onDraw(canvas: Canvas) {
        val p = picture ?: return
        val matrix = pictureMatrix()
        canvas.drawBitmap(p, matrix, null)
        drawReveal(canvas, matrix, Matrix())
    }

    /** Draws the mosaic (through toCanvas) where the strokes (through pathMatrix) go. */
    private fun drawReveal(canvas: Canvas, toCanvas: Matrix, pathMatrix: Matrix) {
        val m = mosaic ?: return
        // The layer keeps SRC_IN from seeing the picture already on the canvas; it sees only the
        // strokes drawn into the layer.
        val layer = canvas.saveLayer(null, null)
        // mapRadius(1) gives pathMatrix's scale, so the width follows the strokes: with a fit
        // scale of 0.5 the inverse is 2, and a 40 px stroke becomes 80 picture pixels.
        val paint = Paint(strokePaint).apply { strokeWidth = strokePaint.strokeWidth * pathMatrix.mapRadius(1f) }
        // The paths are copied before transforming, so the stored strokes stay in view pixels.
        for (linePath in drawnPaths) canvas.drawPath(Path(linePath.path).apply { transform(pathMatrix) }, paint)
        currentPath?.let { canvas.drawPath(Path(it).apply { transform(pathMatrix) }, paint) }
        canvas.drawBitmap(m, toCanvas, revealPaint)
        canvas.restoreToCount(layer)
    }

    /** The picture with the mosaic under the strokes, at the picture's size. */
    fun resultBitmap(): Bitmap {
        val p = picture!!
        // A mutable copy, so the mosaic can be drawn onto it while the picture stays untouched.
        val result = p.copy(Bitmap.Config.ARGB_8888, true)
        val toPicture = Matrix()
        // The inverse maps view pixels back to picture pixels for the strokes.
        pictureMatrix().invert(toPicture)
        drawReveal(Canvas(result), Matrix(), toPicture)
        return result
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            // Each touch-down starts a new path and drops any path that was not finished.
            MotionEvent.ACTION_DOWN -> currentPath = Path().apply { moveTo(event.x, event.y) }
            MotionEvent.ACTION_MOVE -> currentPath?.lineTo(event.x, event.y)
            // A cancelled gesture is kept as a finished stroke, the same as a lift.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> currentPath?.let {
                val linePath = BrushDrawingView.LinePath(it, Paint(strokePaint))
                drawnPaths.push(linePath)
                undoStack.push(linePath)
                // A new stroke makes the undone strokes impossible to redo.
                redoStack.clear()
                currentPath = null
            }
            else -> return false
        }
        invalidate()
        return true
    }
}
