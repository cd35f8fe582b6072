/*
 * Lets the user warp a bitmap by dragging over a regular grid mesh. A touch fixes a brush centre.
 * The first move shifts the mesh vertices within touchRadius along the drag, and canvas redraws
 * mOriginalBitmap through the displaced mesh before mScaleImage is invalidated. Each warp is
 * stored as a WarpStep of per-vertex offsets, which warpMesh re-adds for redo and subtracts for
 * undo, with currentStepIndex marking the last applied step. The constructor only shows the
 * loading view and starts a DeferredTask thread, and the handlers throw if the lateinit fields and
 * views they dereference with !! are still unset.
 */
package app.bitmap.save

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Handler
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import app.callbacks.DeferredTask
import com.belralin.photocolloage.R
import com.belralin.photocolloage.activities.BodyActivity
import com.belralin.photocolloage.utils.ScaleImage
import com.belralin.photocolloage.utils.StartPointSeekBar
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin
import kotlin.math.sqrt

class MeshWarpEditor(
    val mOriginalBitmap: Bitmap,
    val mActivity: BodyActivity,
    val mScaleImage: ScaleImage
) : BodyActivity.OnResetListener, View.OnClickListener, ScaleImage.PointerListener {

    /**
     * Flattened vertex coordinates, two floats per vertex in row-major order over (gridColumns +
     * 1) by (gridRows + 1) vertices, the layout drawBitmapMesh reads.
     */
    lateinit var meshPoints: FloatArray
    lateinit var editBitmap: Bitmap
    /**
     * Copy of editBitmap taken on touch down and drawn back to erase brush overlays; the first
     * move recycles it.
     */
    lateinit var previewBitmap: Bitmap

    var canvas: Canvas? = null
    var circlePaint: Paint? = null
    var linePaint: Paint? = null
    var previewView: ImageView? = null
    var controlsLayout: LinearLayout? = null
    var applyButton: ImageView? = null
    var cancelButton: ImageView? = null
    var seekBar: StartPointSeekBar? = null

    var gridRows = 0
    var gridColumns = 0
    var startY = 0f
    var startX = 0f
    /**
     * Drag length in pixels is divided by this to give displacement measured in cells.
     */
    var speedDivisor = 0
    /**
     * Brush radius in bitmap pixels; SeekBarCallback sets it from the seek bar.
     */
    var touchRadius = 0
    var cellHeight = 0f
    var cellWidth = 0f
    /**
     * True from touch down until the first handled move, so each press warps at most once.
     */
    var dragging = false

    val steps: MutableList<WarpStep> = mutableListOf()
    /**
     * Points at the last applied entry in steps; -1 means none, and entries after it are redo
     * history.
     */
    var currentStepIndex = -1

    /** Adds a recorded step's displacements to the mesh, scaled by [direction] (1 to redo, -1 to undo). */
    fun warpMesh(
        fromCol: Int, fromRow: Int, toCol: Int, toRow: Int,
        vectors: Array<Array<FloatArray>>, direction: Int
    ) {
        for (y in fromRow..toRow) {
            for (x in fromCol..toCol) {
                // Vertex (x, y) starts at float 2 * (y * (gridColumns + 1) + x); with 10 columns,
                // vertex (3, 2) uses floats 50 and 51.
                val index = 2 * (y * (gridColumns + 1) + x)
                meshPoints[index] += direction * vectors[y - fromRow][x - fromCol][0]
                meshPoints[index + 1] += direction * vectors[y - fromRow][x - fromCol][1]
            }
        }
        // The mesh always maps mOriginalBitmap, so the redraw replaces the earlier result instead
        // of warping it again.
        canvas!!.drawBitmapMesh(mOriginalBitmap, gridColumns, gridRows, meshPoints, 0, null, 0, null)
        mScaleImage.invalidate()
    }

    override fun onPointerEvent(x: Float, y: Float, eventType: Int) {
        when (eventType) {
            MotionEvent.ACTION_DOWN -> {
                dragging = true
                startX = x
                startY = y
                // Mutable copy taken before the circle is drawn, so drawing it back later erases
                // the circle.
                previewBitmap = editBitmap.copy(Bitmap.Config.ARGB_8888, true)
                canvas!!.drawCircle(x, y, touchRadius.toFloat(), circlePaint!!)
                mScaleImage.invalidate()
                previewView!!.visibility = View.INVISIBLE
            }

            MotionEvent.ACTION_UP -> {
                // Restores the snapshot, then marks the drag with circles at both ends and a
                // connecting line.
                if (dragging) {
                    canvas!!.drawBitmap(previewBitmap, 0f, 0f, null)
                    canvas!!.drawCircle(startX, startY, touchRadius.toFloat(), circlePaint!!)
                    canvas!!.drawCircle(x, y, touchRadius.toFloat(), circlePaint!!)
                    canvas!!.drawLine(startX, startY, x, y, linePaint!!)
                    mScaleImage.invalidate()
                }
            }

            MotionEvent.ACTION_MOVE -> {
                previewView!!.visibility = View.VISIBLE
                // Drawing the snapshot back clears the overlays, and recycling it means it serves
                // one move; SeekBarCallback copies it again when it finds it recycled.
                val preview = previewBitmap
                if (!preview.isRecycled) {
                    canvas!!.drawBitmap(preview, 0f, 0f, null)
                    preview.recycle()
                }
                // An x of -1, or a press whose first move was already handled, skips the warp.
                if (dragging && x != -1f) {
                    // Screen y grows downward, so startY - y makes the angle counterclockwise from
                    // the right, and deltaY negates the sine back into screen direction.
                    val angleDegrees =
                        Math.toDegrees(atan2((startY - y).toDouble(), (x - startX).toDouble()))
                            .toFloat()
                    val speed = sqrt(
                        Math.pow((startY - y).toDouble(), 2.0) +
                                Math.pow((startX - x).toDouble(), 2.0)
                    ).toFloat() / speedDivisor
                    // From (100, 100) to (130, 60) the angle is about 53 degrees and the length
                    // 50; with speedDivisor 10 and 20-pixel cells, speed is 5, deltaX 60 and
                    // deltaY -80.
                    val deltaX = cos(Math.toRadians(angleDegrees.toDouble()))
                        .toFloat() * (speed * cellWidth)
                    val deltaY = -(sin(Math.toRadians(angleDegrees.toDouble()))
                        .toFloat() * (speed * cellHeight))

                    // Vertex columns and rows covering the brush's bounding box, clamped to the
                    // grid; startX 100, radius 45 and 20-pixel cells give columns 2 to 8
                    // inclusive.
                    val minX = max(((startX - touchRadius) / cellWidth).toInt(), 0)
                    val maxX = min(((startX + touchRadius) / cellWidth).toInt() + 1, gridColumns)
                    val minY = max(((startY - touchRadius) / cellHeight).toInt(), 0)
                    val maxY = min(((startY + touchRadius) / cellHeight).toInt() + 1, gridRows)
                    // An empty range ends the press without recording a step or changing
                    // currentStepIndex.
                    if (maxX - minX <= 0) {
                        dragging = false
                        return
                    }
                    if (maxY - minY <= 0) {
                        dragging = false
                        return
                    }
                    // Starting a new step drops every redo entry past the new index.
                    currentStepIndex++
                    while (steps.size > currentStepIndex) {
                        steps.removeAt(steps.size - 1)
                    }
                    // Offsets indexed [row - minY][column - minX]; vertices outside the radius
                    // keep zero, so undo and redo leave them unchanged.
                    val vectors = Array(maxY - minY + 1) { Array(maxX - minX + 1) { FloatArray(2) } }
                    // Push mesh points inside the brush along the drag, weighted by closeness to its centre;
                    // border points only move along the border.
                    for (rowY in minY..maxY) {
                        for (colX in minX..maxX) {
                            val index = 2 * (rowY * (gridColumns + 1) + colX)
                            var px = meshPoints[index]
                            var py = meshPoints[index + 1]
                            // Distance uses each vertex's current position, which earlier warps
                            // may already have moved.
                            val dx = abs(startX - px)
                            val dy = abs(startY - py)
                            val distance = sqrt((dx * dx + dy * dy).toDouble()).toFloat()
                            if (distance < touchRadius) {
                                // Weight falls linearly from 1 at the centre to 0 at the radius;
                                // at distance 15 with radius 45 it is 2/3.
                                val weight = (touchRadius - distance) / touchRadius
                                // Left and right edge vertices move only vertically and top and
                                // bottom ones only horizontally, so the outline stays on the
                                // bitmap border; corners match the column test first and move only
                                // vertically.
                                if (colX == 0 || colX == gridColumns) {
                                    py += deltaY * weight
                                    meshPoints[index + 1] = py
                                    vectors[rowY - minY][colX - minX][1] = deltaY * weight
                                } else if (rowY == 0 || rowY == gridRows) {
                                    px += deltaX * weight
                                    meshPoints[index] = px
                                    vectors[rowY - minY][colX - minX][0] = deltaX * weight
                                } else {
                                    px += deltaX * weight
                                    meshPoints[index] = px
                                    py += deltaY * weight
                                    meshPoints[index + 1] = py
                                    vectors[rowY - minY][colX - minX][0] = deltaX * weight
                                    vectors[rowY - minY][colX - minX][1] = deltaY * weight
                                }
                            }
                        }
                    }
                    // Recorded after the mesh has been changed, so currentStepIndex now points at
                    // this step.
                    steps.add(WarpStep(minX, minY, maxX, maxY, vectors))
                    canvas!!.drawBitmapMesh(
                        mOriginalBitmap,
                        gridColumns,
                        gridRows,
                        meshPoints,
                        0,
                        null,
                        0,
                        null
                    )
                    mScaleImage.invalidate()
                }
                dragging = false
            }
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.uu -> {
                // Redo advances to the next stored step and adds its offsets back.
                if (currentStepIndex + 1 < steps.size) {
                    currentStepIndex++
                    val step = steps[currentStepIndex]
                    warpMesh(step.minX, step.minY, step.maxX, step.maxY, step.values, 1)
                }
            }

            R.id.sf -> {
                // Undo subtracts the current step's offsets, then steps the index back.
                if (currentStepIndex > -1) {
                    val step = steps[currentStepIndex]
                    warpMesh(step.minX, step.minY, step.maxX, step.maxY, step.values, -1)
                    currentStepIndex--
                }
            }

            R.id.so -> resetEditor()
            // Passes the current editBitmap to the activity.
            R.id.ey -> mActivity.importBitmap(editBitmap)
        }
    }

    /**
     * Frees editBitmap, drops the step history, detaches this editor's listeners, gives click and
     * touch handling back to the activity, shows the activity's default bitmap and hides the warp
     * controls; editBitmap is recycled first, so nothing may draw with it afterwards.
     */
    fun resetEditor() {
        editBitmap.recycle()
        steps.clear()
        mScaleImage.setOnTouchInterface(null)
        seekBar!!.setOnSeekBarChangeListener(null)
        mActivity.doneButton?.setOnClickListener(mActivity)
        mActivity.backButton?.setOnClickListener(mActivity)
        applyButton!!.setOnClickListener(null)
        cancelButton!!.setOnClickListener(null)
        mActivity.staticButton?.setOnClickListener(mActivity)
        mActivity.nativeButton?.setOnClickListener(mActivity)
        mActivity.touchView?.setOnTouchListener(mActivity)
        mScaleImage.setImageBitmap(mActivity.defaultBitmap)
        mActivity.hintView?.visibility = View.VISIBLE
        mActivity.findViewById<View>(R.id.a3e).visibility = View.GONE
        mActivity.findViewById<View>(R.id.d9g).visibility = View.VISIBLE
        controlsLayout!!.visibility = View.GONE
    }

    /**
     * Any reset from the activity tears the editor down; state is not read.
     */
    override fun onReset(state: Boolean) {
        resetEditor()
    }

    /**
     * Handler() without an argument binds to the constructing thread's looper, so the constructor
     * needs a thread that has one, and anything posted to doneHandler runs there.
     */
    init {
        mActivity.loadingView?.visibility = View.VISIBLE
        val doneHandler = Handler()
        Thread(
            DeferredTask(this, doneHandler)
        ).start()
    }

    /**
     * One warp: an inclusive vertex rectangle with its offsets, replayed by warpMesh with
     * direction 1 or -1.
     */
    inner class WarpStep(
        val minX: Int,
        val minY: Int,
        val maxX: Int,
        val maxY: Int,
        val values: Array<Array<FloatArray>>
    )
}
