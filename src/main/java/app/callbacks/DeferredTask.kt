/*
 * A Runnable with two jobs, where the constructor used sets the mode and the owner's type. Mode 0
 * reposts a SplashActivity's pendingTask on the given handler two seconds later. Mode 1 sizes a
 * MeshWarpEditor's grid from its original bitmap and fills meshPoints with evenly spaced vertices.
 * It then posts ToolReadyTask to the handler, so that task sees a finished mesh.
 */
package app.callbacks

import android.os.Handler
import com.belralin.photocolloage.activities.SplashActivity
import app.bitmap.save.MeshWarpEditor

class DeferredTask private constructor(
    val mode: Int,
    val handler: Handler,
    val owner: Any
) : Runnable {

    constructor(
        handler: Handler,
        activity: SplashActivity
    ) : this(0, handler, activity)

    constructor(
        editor: MeshWarpEditor,
        handler: Handler
    ) : this(1, handler, editor)

    override fun run() {

        when (mode) {

            0 -> {
                val activity = owner as SplashActivity

                // pendingTask must be set before this runs, or the !! throws.
                handler.postDelayed(
                    activity.pendingTask!!,
                    2000L
                )
            }

            else -> {
                val editor = owner as MeshWarpEditor
                val bitmap = editor.mOriginalBitmap

                // The longer side gets 100 cells, the other side follows the cell size
                if (bitmap.width > bitmap.height) {
                    editor.gridColumns = 100
                    // Example: a 1000x600 bitmap gives gridColumns 100, cellWidth 10.0, gridRows
                    // 60 and cellHeight 10.0. The Int division truncates before toFloat.
                    editor.cellWidth = (bitmap.width / editor.gridColumns).toFloat()
                    editor.gridRows = (bitmap.height / editor.cellWidth).toInt()
                    editor.cellHeight = (bitmap.height / editor.gridRows).toFloat()
                } else {
                    editor.gridRows = 100
                    editor.cellHeight = (bitmap.height / editor.gridRows).toFloat()
                    editor.gridColumns = (bitmap.width / editor.cellHeight).toInt()
                    editor.cellWidth = (bitmap.width / editor.gridColumns).toFloat()
                }

                // Touch radius is six cells; speedDivisor is half the longer side.
                editor.touchRadius = (editor.cellWidth * 6.0f).toInt()
                // For a 1000x600 bitmap, touchRadius becomes 60 and speedDivisor becomes 500.
                editor.speedDivisor = Math.max(bitmap.height, bitmap.width) / 2

                val columns = editor.gridColumns + 1
                // Two floats per vertex. For the 1000x600 example this is 61 × 101 × 2 = 12,322
                // floats.
                val vertCount = (editor.gridRows + 1) * columns * 2
                editor.meshPoints = FloatArray(vertCount)

                // Vertex grid as x/y pairs, row by row
                for (index in 0 until vertCount step 2) {
                    val verts = editor.meshPoints
                    val point = index / 2
                    val rowSize = editor.gridColumns + 1
                    // Example: index 204 is point 102, and with rowSize 101 that is column 1, row
                    // 1, so the vertex is (10.0, 10.0).
                    verts!![index] = (point % rowSize) * editor.cellWidth
                    verts[index + 1] = (point / rowSize) * editor.cellHeight
                }

                handler.post(androidx.core.widget.ToolReadyTask(editor, 6))
            }
        }
    }
}
