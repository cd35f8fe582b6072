/*
 * Handles a dialog button press for one of three screens, chosen by actionId; target must be the
 * activity type that action expects, or the cast throws. Action 0 deletes the selected collage
 * cell. It compacts the surviving bitmaps, recycles the removed ones, and asks PathParser for
 * templates with one cell fewer. It then rebuilds every row and its score and resets the view and
 * adapter. Action 1 starts the mirror processing task, and any other action applies the gallery
 * sort picked by which, then closes the sort dialog.
 */
package app.callbacks

import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Rect
import androidx.appcompat.app.AppCompatActivity
import com.belralin.photocolloage.activities.CollageActivity
import com.belralin.photocolloage.activities.MirrorActivity
import com.belralin.photocolloage.templates.CustomGalleryActivity
import app.collage.CollageCell
import app.collage.CollageRow
import tiles.PathParser

class DialogActionListener(
    @JvmField val target: AppCompatActivity,
    @JvmField val actionId: Int
) : DialogInterface.OnClickListener {

    /**
     * The dialog argument is never read; which matters only in the gallery branch, where it is the
     * index of the chosen sort option.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (actionId) {
            0 -> {
                val activity = target as CollageActivity
                var index: Int
                var kept: Int
                val cv = activity.collageView
                val removedIndex = cv.selectedPosition
                val layoutSide = activity.layoutSide
                val rows = cv.rows
                // cells keeps a reference to the old first row's cells, so their rects stay
                // readable after rows.clear() below for the keepLayout copy.
                val cells = rows[0].cells
                // Only row 0 is checked, and a negative or past-the-end index leaves everything
                // unchanged.
                if (removedIndex < 0 || removedIndex >= cells.size) return
                val size: Int = cells.size - 1
                // Keep every cell except the removed one
                val arrayOfBitmaps = arrayOfNulls<Bitmap>(size)
                val arrayOfLayout = arrayOfNulls<Bitmap>(size)
                index = 0
                kept = 0
                val activity2 = cv.activity
                // Walks old indices 0..size and compacts the survivors; e.g. 4 cells with
                // removedIndex 1 fill slots 0, 1, 2 with old cells 0, 2, 3.
                while (index < size + 1) {
                    if (index != removedIndex) {
                        arrayOfBitmaps[kept] = rows[0].cells[index].bitmap
                        arrayOfLayout[kept] = activity2.cellBitmaps[index]
                        kept++
                    }
                    index++
                }
                // Recycling comes after the copy loop, and neither new array holds the removed
                // bitmaps.
                activity2.cellBitmaps[removedIndex]!!.recycle()
                rows[0].cells[removedIndex].bitmap.recycle()
                // Rows and scores are emptied and refilled together, so scores[i] stays the score
                // of rows[i].
                rows.clear()
                val scores = cv.scores
                scores.clear()
                val collageType = PathParser.createForType(
                    size,
                    layoutSide, layoutSide, activity2.keepLayout
                )
                // Every new cell array is sized from the first template's polygon count, while the
                // loop fills only the first size slots.
                val totalCells = collageType.elements[0].polygons.size
                activity2.cellBitmaps = arrayOfLayout
                // Rebuild one row per template with one cell less
                for (templateIndex in 0..<collageType.elements.size) {
                    val template = collageType.elements[templateIndex]
                    val polyArray = arrayOfNulls<CollageCell>(totalCells)
                    for (cellIndex in 0..<size) {
                        val hasShape: Int
                        val shapeIndex: Int
                        // A cell takes the shape constructor only when some template shape's first
                        // equals the cell index. shapeIndex is then that shape's frame drawable id,
                        // the key of its bitmap in cv.frameBitmaps.
                        if (template.sprites.isEmpty()) {
                            shapeIndex = -1
                            hasShape = 0
                        } else {
                            var found = false
                            var selectedIndex = -1
                            // The loop does not stop at a match, so when several shapes name the
                            // same cell the last one wins.
                            for (shape in template.sprites) {
                                if (cellIndex == shape.first) {
                                    selectedIndex = shape.second
                                    found = true
                                }
                            }
                            shapeIndex = selectedIndex
                            hasShape = if (found) 1 else 0
                        }
                        if (hasShape != 0) {
                            val clipPolygon = template.polygons[cellIndex]
                            val source = arrayOfBitmaps[cellIndex]
                            val border = cv.borderWidth
                            val cellSpacing = cv.cellSpacing
                            val margin = cv.padding
                            polyArray[cellIndex] = CollageCell(
                                clipPolygon,
                                source,
                                border,
                                cellSpacing,
                                cv.frameBitmaps[shapeIndex],
                                activity2.keepLayout,
                                cellIndex,
                                activity2.background,
                                activity2.overlay,
                                margin
                            )
                        } else {
                            polyArray[cellIndex] = CollageCell(
                                template.polygons[cellIndex],
                                arrayOfBitmaps[cellIndex],
                                cv.borderWidth,
                                cv.cellSpacing,
                                activity2.keepLayout,
                                cellIndex,
                                activity2.background,
                                activity2.overlay,
                                cv.padding
                            )
                        }
                        if (activity2.keepLayout) {
                            val cell = polyArray[cellIndex]
                            cell!!.background = activity2.cellBackground
                            cell.bounds.round(Rect())
                        }
                    }
                    // Old rects are copied so survivors keep their places: cells before
                    // removedIndex keep their index and later ones move down one, e.g. removing 1
                    // of 4 maps old 0, 2, 3 to new 0, 1, 2. Every template's row gets the same
                    // rects.
                    if (activity2.keepLayout) {
                        for (oldIndex in cells.indices) {
                            if (oldIndex < removedIndex) polyArray[oldIndex]!!.rect.set(cells[oldIndex].rect)
                            if (oldIndex > removedIndex) polyArray[oldIndex - 1]!!.rect.set(cells[oldIndex].rect)
                        }
                    }
                    val row = CollageRow(polyArray)
                    val selected = template.selectedIndex
                    // A template's selection index is kept only if it names a cell of the new row.
                    if (selected >= 0 && selected < row.cells.size) row.selectedIndex = selected
                    rows.add(row)
                    scores.add(
                        CollageActivity.CollageView.calculateScore(polyArray)
                    )
                }
                // View and template list both return to the first layout; resourceIdGroups is
                // indexed by cell count minus one, so 3 remaining cells read group 2.
                cv.layoutIndex = 0
                activity2.adapter.selectedPosition = 0
                activity2.adapter.resIds = PathParser.resourceIdGroups.get(size - 1)
                activity2.adapter.notifyDataSetChanged()
                if (!activity2.keepLayout) {
                    cv.setLayoutSide(layoutSide)
                }
                cv.refresh()
                cv.invalidate()
                // The remaining steps run only when one cell is left: updateLayout, an animation
                // to 0 and, without keepLayout and once animProgress is 1, a pop animation over
                // popDuration.
                if (size != 1) return
                activity2.updateLayout()
                if (size != 1) return
                cv.animateTo(0f, 0)
                if (cv.animProgress == 1f && !activity2.keepLayout) {
                    cv.startAnim(0, cv.popDuration)
                }
            }
            1 -> {
                (target as MirrorActivity).ProcessTask().execute()
            }
            else -> {
                target as CustomGalleryActivity
                // Values 0, 1 and 2 set selection to that value and apply it; any other value
                // applies no sort, but the dialog is still dismissed, and sortChoiceDialog must be
                // non-null.
                when (which) {
                    0 -> {
                        target.selection = 0
                        target.applySort(target.selection)
                        target.selection = 0
                        target.applySort(target.selection)
                        target.selection = 0
                        target.applySort(target.selection)
                    }
                    1 -> {
                        target.selection = 1
                        target.applySort(target.selection)
                        target.selection = 1
                        target.applySort(target.selection)
                    }
                    2 -> {
                        target.selection = which
                        target.applySort(target.selection)
                    }
                }
                target.sortChoiceDialog!!.dismiss()
            }
        }
    }
}
