/*
 * Builds nine fixed collage layouts, each a list of nine rectangular cells. Each cell is a
 * four-point PointF array whose coordinates are fractions of the constructor's width and height.
 * All work happens in init. A layout's list is filled, then handed with the inherited elements
 * list to LayoutGroups.close, and the list that call returns receives the next layout's cells. The
 * ninth list is instead wrapped in a SpriteStrip and added to elements directly. Every step uses
 * elements, so it has to be assigned before the first close call.
 */
package tiles

import android.graphics.PointF

/**
 * width and height are not stored; they only scale the fractions. So PointF(width * 0.25f, height
 * * 0.75f) with width 400 and height 800 becomes (100, 600). Every fraction lies between 0 and 1,
 * so each cell stays inside the width-by-height box, and a width or height of 0 flattens every
 * cell to a line.
 */
class GridTiles(width: Int, height: Int) : PathParser() {
    /**
     * The geometry is computed once here, and nothing recomputes the points later, so a different
     * size needs a new instance.
     */
    init {
        // Assigning a fresh list replaces whatever PathParser's own initialisation left in
        // elements. It must come before the first LayoutGroups.close call below, which receives
        // elements.
        elements = ArrayList()

        // Layout one is a border ring of eight cells around a centre. The corners are a quarter of
        // each side, the side strips are half long and a quarter deep, and the centre is half by
        // half. With width and height 400 that gives 100 by 100 corners, 200 by 100 strips and a
        // 200 by 200 centre. The areas 4/16 + 4/8 + 1/4 add up to the whole box with no overlap.
        val tile1path =
            ArrayList<Array<PointF>>()
        // Top-left corner. Each array lists the four corners in perimeter order, but the starting
        // corner and direction differ from cell to cell. This one runs up its left edge, while the
        // next starts along its bottom edge, so only the outline is consistent, not the vertex
        // order.
        tile1path.add(
            arrayOf(
                PointF(width * 0f, height * 0.25f),
                PointF(width * 0f, height * 0f),
                PointF(width * 0.25f, height * 0f),
                PointF(width * 0.25f, height * 0.25f)
            )
        )
        // Top strip between the corners. Its edges at 0.25 and 0.75 meet the corner cells exactly,
        // because both neighbours compute width * 0.25f and width * 0.75f from the same float
        // expression.
        tile1path.add(
            arrayOf(
                PointF(width * 0.25f, height * 0.25f),
                PointF(width * 0.75f, height * 0.25f),
                PointF(width * 0.75f, height * 0f),
                PointF(width * 0.25f, height * 0f)
            )
        )
        // Top-right corner. With the two cells before it, the band from y 0 to height * 0.25f is
        // fully covered.
        tile1path.add(
            arrayOf(
                PointF(width * 0.75f, height * 0f),
                PointF(width * 1f, height * 0f),
                PointF(width * 1f, height * 0.25f),
                PointF(width * 0.75f, height * 0.25f)
            )
        )
        // Left strip from 0.25 to 0.75 of the height. List positions do not follow reading order:
        // indices 0 to 2 are the top row, 3 is this strip, 4 to 6 the bottom row, 7 the right
        // strip and 8 the centre.
        tile1path.add(
            arrayOf(
                PointF(width * 0f, height * 0.75f),
                PointF(width * 0f, height * 0.25f),
                PointF(width * 0.25f, height * 0.25f),
                PointF(width * 0.25f, height * 0.75f)
            )
        )
        // Bottom-left corner, ending at height * 1f, so its bottom edge equals height exactly.
        tile1path.add(
            arrayOf(
                PointF(width * 0f, height * 1f),
                PointF(width * 0f, height * 0.75f),
                PointF(width * 0.25f, height * 0.75f),
                PointF(width * 0.25f, height * 1f)
            )
        )
        // Bottom strip, the mirror of the top strip along the bottom band.
        tile1path.add(
            arrayOf(
                PointF(width * 0.25f, height * 0.75f),
                PointF(width * 0.75f, height * 0.75f),
                PointF(width * 0.75f, height * 1f),
                PointF(width * 0.25f, height * 1f)
            )
        )
        // Bottom-right corner, the only cell of this layout touching both width * 1f and height *
        // 1f.
        tile1path.add(
            arrayOf(
                PointF(width * 0.75f, height * 0.75f),
                PointF(width * 1f, height * 0.75f),
                PointF(width * 1f, height * 1f),
                PointF(width * 0.75f, height * 1f)
            )
        )
        // Right strip. It is added after the bottom row, so it sits at index 7 rather than next to
        // the top-right corner.
        tile1path.add(
            arrayOf(
                PointF(width * 0.75f, height * 0.75f),
                PointF(width * 0.75f, height * 0.25f),
                PointF(width * 1f, height * 0.25f),
                PointF(width * 1f, height * 0.75f)
            )
        )
        // Centre cell, last in the list at index 8. Each of its four edges is shared with one side
        // strip, at the fractions 0.25 and 0.75 on both axes.
        tile1path.add(
            arrayOf(
                PointF(width * 0.75f, height * 0.75f),
                PointF(width * 0.75f, height * 0.25f),
                PointF(width * 0.25f, height * 0.25f),
                PointF(width * 0.25f, height * 0.75f)
            )
        )

        // The previous tile's list goes to the helper along with elements, and this tile's nine
        // cells are appended to the list it returns.
        val tile2path =
            com.google.android.gms.internal.ads.LayoutGroups.close(tile1path, elements)
        // Layout two is an even three-by-three grid. 0.3333333f and 0.6666667f are float
        // approximations of one and two thirds. With width 300, width * 0.3333333f lands within a
        // rounding step of 100 rather than exactly on it. Neighbouring cells compute the same
        // product, so their shared edges still coincide, and the outer edges use 0f and 1f, so
        // they reach the box borders exactly.
        tile2path.add(
            arrayOf(
                PointF(width * 0f, height * 0.3333333f),
                PointF(width * 0f, height * 0f),
                PointF(width * 0.3333333f, height * 0f),
                PointF(width * 0.3333333f, height * 0.3333333f)
            )
        )
        // Top-middle cell. The cells follow the same index order as layout one: top row, left
        // cell, bottom row, right cell, then the centre.
        tile2path.add(
            arrayOf(
                PointF(width * 0.3333333f, height * 0.3333333f),
                PointF(width * 0.6666667f, height * 0.3333333f),
                PointF(width * 0.6666667f, height * 0f),
                PointF(width * 0.3333333f, height * 0f)
            )
        )
        tile2path.add(
            arrayOf(
                PointF(width * 0.6666667f, height * 0f),
                PointF(width * 1f, height * 0f),
                PointF(width * 1f, height * 0.3333333f),
                PointF(width * 0.6666667f, height * 0.3333333f)
            )
        )
        // Left-middle cell at index 3, between the top-left and bottom-left cells.
        tile2path.add(
            arrayOf(
                PointF(width * 0f, height * 0.6666667f),
                PointF(width * 0f, height * 0.3333333f),
                PointF(width * 0.3333333f, height * 0.3333333f),
                PointF(width * 0.3333333f, height * 0.6666667f)
            )
        )
        tile2path.add(
            arrayOf(
                PointF(width * 0f, height * 1f),
                PointF(width * 0f, height * 0.6666667f),
                PointF(width * 0.3333333f, height * 0.6666667f),
                PointF(width * 0.3333333f, height * 1f)
            )
        )
        tile2path.add(
            arrayOf(
                PointF(width * 0.3333333f, height * 0.6666667f),
                PointF(width * 0.6666667f, height * 0.6666667f),
                PointF(width * 0.6666667f, height * 1f),
                PointF(width * 0.3333333f, height * 1f)
            )
        )
        tile2path.add(
            arrayOf(
                PointF(width * 0.6666667f, height * 0.6666667f),
                PointF(width * 1f, height * 0.6666667f),
                PointF(width * 1f, height * 1f),
                PointF(width * 0.6666667f, height * 1f)
            )
        )
        // Right-middle cell at index 7, added after the whole bottom row.
        tile2path.add(
            arrayOf(
                PointF(width * 0.6666667f, height * 0.6666667f),
                PointF(width * 0.6666667f, height * 0.3333333f),
                PointF(width * 1f, height * 0.3333333f),
                PointF(width * 1f, height * 0.6666667f)
            )
        )
        // Centre cell, last again. It is a third of each side, so its area is one ninth, like
        // every other cell here.
        tile2path.add(
            arrayOf(
                PointF(width * 0.6666667f, height * 0.6666667f),
                PointF(width * 0.6666667f, height * 0.3333333f),
                PointF(width * 0.3333333f, height * 0.3333333f),
                PointF(width * 0.3333333f, height * 0.6666667f)
            )
        )

        // Layout three cuts the height into four quarter bands. The top three are halved across
        // the width and the bottom one is cut in thirds, giving 2 + 2 + 2 + 3 = 9 cells. With
        // width 600 and height 800, the upper cells are 300 by 200 and the bottom ones about 200
        // by 200.
        val tile3path =
            com.google.android.gms.internal.ads.LayoutGroups.close(tile2path, elements)
        // Cells here run band by band, left before right, unlike the ring order of the first two
        // layouts.
        tile3path.add(
            arrayOf(
                PointF(width * 0f, height * 0.25f),
                PointF(width * 0f, height * 0f),
                PointF(width * 0.5f, height * 0f),
                PointF(width * 0.5f, height * 0.25f)
            )
        )
        tile3path.add(
            arrayOf(
                PointF(width * 0.5f, height * 0f),
                PointF(width * 1f, height * 0f),
                PointF(width * 1f, height * 0.25f),
                PointF(width * 0.5f, height * 0.25f)
            )
        )
        tile3path.add(
            arrayOf(
                PointF(width * 0f, height * 0.5f),
                PointF(width * 0f, height * 0.25f),
                PointF(width * 0.5f, height * 0.25f),
                PointF(width * 0.5f, height * 0.5f)
            )
        )
        // Right half of the second band, listed from its lower-left corner.
        tile3path.add(
            arrayOf(
                PointF(width * 0.5f, height * 0.5f),
                PointF(width * 0.5f, height * 0.25f),
                PointF(width * 1f, height * 0.25f),
                PointF(width * 1f, height * 0.5f)
            )
        )
        tile3path.add(
            arrayOf(
                PointF(width * 0f, height * 0.75f),
                PointF(width * 0f, height * 0.5f),
                PointF(width * 0.5f, height * 0.5f),
                PointF(width * 0.5f, height * 0.75f)
            )
        )
        tile3path.add(
            arrayOf(
                PointF(width * 0.5f, height * 0.75f),
                PointF(width * 0.5f, height * 0.5f),
                PointF(width * 1f, height * 0.5f),
                PointF(width * 1f, height * 0.75f)
            )
        )
        // The bottom band switches to thirds. It still shares the line at height * 0.75f with the
        // band above, but its seams at one and two thirds do not meet the half-width seam there.
        tile3path.add(
            arrayOf(
                PointF(width * 0f, height * 1f),
                PointF(width * 0f, height * 0.75f),
                PointF(width * 0.3333333f, height * 0.75f),
                PointF(width * 0.3333333f, height * 1f)
            )
        )
        tile3path.add(
            arrayOf(
                PointF(width * 0.3333333f, height * 1f),
                PointF(width * 0.6666667f, height * 1f),
                PointF(width * 0.6666667f, height * 0.75f),
                PointF(width * 0.3333333f, height * 0.75f)
            )
        )
        // Last cell of layout three, reaching both outer edges at width * 1f and height * 1f.
        tile3path.add(
            arrayOf(
                PointF(width * 0.6666667f, height * 1f),
                PointF(width * 0.6666667f, height * 0.75f),
                PointF(width * 1f, height * 0.75f),
                PointF(width * 1f, height * 1f)
            )
        )

        // Layout four is a pinwheel: eight border cells of unequal length around a centre square
        // from 0.25 to 0.75 on both axes. Each side of the ring is split at 0.375 or 0.625, and
        // one cell per side takes the adjacent corner. With width and height 800, the left column
        // is 200 wide, its upper cell 300 high, and the bottom-left cell spans x 0 to 300.
        val tile4path =
            com.google.android.gms.internal.ads.LayoutGroups.close(tile3path, elements)
        // Upper-left cell, covering the top-left corner and the left edge down to 0.375 of the
        // height.
        tile4path.add(
            arrayOf(
                PointF(width * 0f, height * 0.375f),
                PointF(width * 0f, height * 0f),
                PointF(width * 0.25f, height * 0f),
                PointF(width * 0.25f, height * 0.375f)
            )
        )
        // Left cell below it, from 0.375 to 0.75 of the height, ending where the bottom-left cell
        // begins.
        tile4path.add(
            arrayOf(
                PointF(width * 0f, height * 0.75f),
                PointF(width * 0f, height * 0.375f),
                PointF(width * 0.25f, height * 0.375f),
                PointF(width * 0.25f, height * 0.75f)
            )
        )
        // Bottom-left cell, holding the bottom-left corner and reaching 0.375 of the width.
        tile4path.add(
            arrayOf(
                PointF(width * 0f, height * 1f),
                PointF(width * 0f, height * 0.75f),
                PointF(width * 0.375f, height * 0.75f),
                PointF(width * 0.375f, height * 1f)
            )
        )
        // Top cell from 0.25 to 0.625 of the width, starting where the upper-left column ends.
        tile4path.add(
            arrayOf(
                PointF(width * 0.25f, height * 0.25f),
                PointF(width * 0.625f, height * 0.25f),
                PointF(width * 0.625f, height * 0f),
                PointF(width * 0.25f, height * 0f)
            )
        )
        // Top-right cell, holding the top-right corner, so the right column below it starts at
        // 0.25 of the height.
        tile4path.add(
            arrayOf(
                PointF(width * 0.625f, height * 0.25f),
                PointF(width * 1f, height * 0.25f),
                PointF(width * 1f, height * 0f),
                PointF(width * 0.625f, height * 0f)
            )
        )
        // Bottom cell from 0.375 to 0.75 of the width, between the bottom-left cell and the right
        // column.
        tile4path.add(
            arrayOf(
                PointF(width * 0.375f, height * 0.75f),
                PointF(width * 0.75f, height * 0.75f),
                PointF(width * 0.75f, height * 1f),
                PointF(width * 0.375f, height * 1f)
            )
        )
        // Centre square, at index 6 here rather than last, so a given index marks a different
        // region in each layout.
        tile4path.add(
            arrayOf(
                PointF(width * 0.25f, height * 0.75f),
                PointF(width * 0.25f, height * 0.25f),
                PointF(width * 0.75f, height * 0.25f),
                PointF(width * 0.75f, height * 0.75f)
            )
        )
        // Right cell from 0.25 to 0.625 of the height, listed from its top-right corner.
        tile4path.add(
            arrayOf(
                PointF(width * 1f, height * 0.25f),
                PointF(width * 0.75f, height * 0.25f),
                PointF(width * 0.75f, height * 0.625f),
                PointF(width * 1f, height * 0.625f)
            )
        )
        // Bottom-right cell, holding the bottom-right corner from 0.625 of the height down.
        tile4path.add(
            arrayOf(
                PointF(width * 0.75f, height * 1f),
                PointF(width * 1f, height * 1f),
                PointF(width * 1f, height * 0.625f),
                PointF(width * 0.75f, height * 0.625f)
            )
        )

        // Layout five has a tall left column from a third of the height down, and a top row split
        // at a third of the width. To the right of the column sits a block of quarter-width cells
        // in two bands. The top-left cell is a third wide while the column below is a quarter
        // wide, so the seam at width * 0.25f stops at height * 0.3333333f.
        val tile5path =
            com.google.android.gms.internal.ads.LayoutGroups.close(tile4path, elements)
        // Tall left column, listed first although it lies below the top-left cell.
        tile5path.add(
            arrayOf(
                PointF(width * 0f, height * 1f),
                PointF(width * 0f, height * 0.3333333f),
                PointF(width * 0.25f, height * 0.3333333f),
                PointF(width * 0.25f, height * 1f)
            )
        )
        tile5path.add(
            arrayOf(
                PointF(width * 0f, height * 0.3333333f),
                PointF(width * 0f, height * 0f),
                PointF(width * 0.3333333f, height * 0f),
                PointF(width * 0.3333333f, height * 0.3333333f)
            )
        )
        // Wide top cell from a third of the width to the right edge.
        tile5path.add(
            arrayOf(
                PointF(width * 0.3333333f, height * 0.3333333f),
                PointF(width * 1f, height * 0.3333333f),
                PointF(width * 1f, height * 0f),
                PointF(width * 0.3333333f, height * 0f)
            )
        )
        // First of three quarter-width cells in the middle band, between x 0.25 and 1 and y one
        // third to two thirds.
        tile5path.add(
            arrayOf(
                PointF(width * 0.25f, height * 0.3333333f),
                PointF(width * 0.5f, height * 0.3333333f),
                PointF(width * 0.5f, height * 0.6666667f),
                PointF(width * 0.25f, height * 0.6666667f)
            )
        )
        tile5path.add(
            arrayOf(
                PointF(width * 0.5f, height * 0.6666667f),
                PointF(width * 0.5f, height * 0.3333333f),
                PointF(width * 0.75f, height * 0.3333333f),
                PointF(width * 0.75f, height * 0.6666667f)
            )
        )
        tile5path.add(
            arrayOf(
                PointF(width * 0.75f, height * 0.6666667f),
                PointF(width * 0.75f, height * 0.3333333f),
                PointF(width * 1f, height * 0.3333333f),
                PointF(width * 1f, height * 0.6666667f)
            )
        )
        // The bottom band repeats the middle band's seams at 0.25, 0.5 and 0.75, between two
        // thirds of the height and the bottom edge.
        tile5path.add(
            arrayOf(
                PointF(width * 0.25f, height * 1f),
                PointF(width * 0.5f, height * 1f),
                PointF(width * 0.5f, height * 0.6666667f),
                PointF(width * 0.25f, height * 0.6666667f)
            )
        )
        tile5path.add(
            arrayOf(
                PointF(width * 0.5f, height * 1f),
                PointF(width * 0.75f, height * 1f),
                PointF(width * 0.75f, height * 0.6666667f),
                PointF(width * 0.5f, height * 0.6666667f)
            )
        )
        tile5path.add(
            arrayOf(
                PointF(width * 0.75f, height * 1f),
                PointF(width * 1f, height * 1f),
                PointF(width * 1f, height * 0.6666667f),
                PointF(width * 0.75f, height * 0.6666667f)
            )
        )

        // Layout six stacks two rows of thirds, each a quarter of the height deep. Below them sit
        // a large lower-left cell and two stacked cells on the right. With width 600 and height
        // 800, the large cell is 400 by 400 and the two right cells are 200 by 200 each.
        val tile6path =
            com.google.android.gms.internal.ads.LayoutGroups.close(tile5path, elements)
        tile6path.add(
            arrayOf(
                PointF(width * 0f, height * 0.25f),
                PointF(width * 0f, height * 0f),
                PointF(width * 0.3333333f, height * 0f),
                PointF(width * 0.3333333f, height * 0.25f)
            )
        )
        tile6path.add(
            arrayOf(
                PointF(width * 0.3333333f, height * 0f),
                PointF(width * 0.6666667f, height * 0f),
                PointF(width * 0.6666667f, height * 0.25f),
                PointF(width * 0.3333333f, height * 0.25f)
            )
        )
        tile6path.add(
            arrayOf(
                PointF(width * 0.6666667f, height * 0.25f),
                PointF(width * 0.6666667f, height * 0f),
                PointF(width * 1f, height * 0f),
                PointF(width * 1f, height * 0.25f)
            )
        )
        tile6path.add(
            arrayOf(
                PointF(width * 0f, height * 0.5f),
                PointF(width * 0f, height * 0.25f),
                PointF(width * 0.3333333f, height * 0.25f),
                PointF(width * 0.3333333f, height * 0.5f)
            )
        )
        tile6path.add(
            arrayOf(
                PointF(width * 0.3333333f, height * 0.5f),
                PointF(width * 0.6666667f, height * 0.5f),
                PointF(width * 0.6666667f, height * 0.25f),
                PointF(width * 0.3333333f, height * 0.25f)
            )
        )
        tile6path.add(
            arrayOf(
                PointF(width * 0.6666667f, height * 0.5f),
                PointF(width * 1f, height * 0.5f),
                PointF(width * 1f, height * 0.25f),
                PointF(width * 0.6666667f, height * 0.25f)
            )
        )
        // Large lower-left cell. Its right edge at width * 0.6666667f matches the seam of the rows
        // above, so that line runs the full height.
        tile6path.add(
            arrayOf(
                PointF(width * 0f, height * 1f),
                PointF(width * 0f, height * 0.5f),
                PointF(width * 0.6666667f, height * 0.5f),
                PointF(width * 0.6666667f, height * 1f)
            )
        )
        // Right cell between half and three quarters of the height, listed from its top-right
        // corner.
        tile6path.add(
            arrayOf(
                PointF(width * 1f, height * 0.5f),
                PointF(width * 0.6666667f, height * 0.5f),
                PointF(width * 0.6666667f, height * 0.75f),
                PointF(width * 1f, height * 0.75f)
            )
        )
        tile6path.add(
            arrayOf(
                PointF(width * 0.6666667f, height * 1f),
                PointF(width * 0.6666667f, height * 0.75f),
                PointF(width * 1f, height * 0.75f),
                PointF(width * 1f, height * 1f)
            )
        )

        // Layout seven is a full-height left column a fifth of the width wide. To its right are
        // two rows of four fifth-wide cells, split at half the height. With width 500 every column
        // is 100 wide, and 1 + 4 + 4 gives nine cells.
        val tile7path =
            com.google.android.gms.internal.ads.LayoutGroups.close(tile6path, elements)
        // Full-height left column. Its array starts at the top-left corner and runs down the left
        // edge.
        tile7path.add(
            arrayOf(
                PointF(width * 0f, height * 0f),
                PointF(width * 0f, height * 1f),
                PointF(width * 0.2f, height * 1f),
                PointF(width * 0.2f, height * 0f)
            )
        )
        // Top row, listed left to right from 0.2 to 1 of the width, each cell ending at the
        // half-height line.
        tile7path.add(
            arrayOf(
                PointF(width * 0.4f, height * 0f),
                PointF(width * 0.2f, height * 0f),
                PointF(width * 0.2f, height * 0.5f),
                PointF(width * 0.4f, height * 0.5f)
            )
        )
        tile7path.add(
            arrayOf(
                PointF(width * 0.6f, height * 0f),
                PointF(width * 0.4f, height * 0f),
                PointF(width * 0.4f, height * 0.5f),
                PointF(width * 0.6f, height * 0.5f)
            )
        )
        tile7path.add(
            arrayOf(
                PointF(width * 0.8f, height * 0f),
                PointF(width * 0.6f, height * 0f),
                PointF(width * 0.6f, height * 0.5f),
                PointF(width * 0.8f, height * 0.5f)
            )
        )
        tile7path.add(
            arrayOf(
                PointF(width * 0.8f, height * 0f),
                PointF(width * 1f, height * 0f),
                PointF(width * 1f, height * 0.5f),
                PointF(width * 0.8f, height * 0.5f)
            )
        )
        // Bottom row, again left to right, sharing seams with the top row at 0.4, 0.6 and 0.8 of
        // the width.
        tile7path.add(
            arrayOf(
                PointF(width * 0.2f, height * 1f),
                PointF(width * 0.4f, height * 1f),
                PointF(width * 0.4f, height * 0.5f),
                PointF(width * 0.2f, height * 0.5f)
            )
        )
        tile7path.add(
            arrayOf(
                PointF(width * 0.4f, height * 1f),
                PointF(width * 0.6f, height * 1f),
                PointF(width * 0.6f, height * 0.5f),
                PointF(width * 0.4f, height * 0.5f)
            )
        )
        tile7path.add(
            arrayOf(
                PointF(width * 0.6f, height * 1f),
                PointF(width * 0.8f, height * 1f),
                PointF(width * 0.8f, height * 0.5f),
                PointF(width * 0.6f, height * 0.5f)
            )
        )
        tile7path.add(
            arrayOf(
                PointF(width * 0.8f, height * 1f),
                PointF(width * 1f, height * 1f),
                PointF(width * 1f, height * 0.5f),
                PointF(width * 0.8f, height * 0.5f)
            )
        )

        // Layout eight has three bands, each a third of the height: quarters across the top,
        // halves in the middle and thirds at the bottom, 4 + 2 + 3 = 9 cells. The list runs band
        // by band from the top, left to right within each band.
        val tile8path =
            com.google.android.gms.internal.ads.LayoutGroups.close(tile7path, elements)
        tile8path.add(
            arrayOf(
                PointF(width * 0f, height * 0.3333333f),
                PointF(width * 0f, height * 0f),
                PointF(width * 0.25f, height * 0f),
                PointF(width * 0.25f, height * 0.3333333f)
            )
        )
        tile8path.add(
            arrayOf(
                PointF(width * 0.25f, height * 0.3333333f),
                PointF(width * 0.5f, height * 0.3333333f),
                PointF(width * 0.5f, height * 0f),
                PointF(width * 0.25f, height * 0f)
            )
        )
        tile8path.add(
            arrayOf(
                PointF(width * 0.5f, height * 0.3333333f),
                PointF(width * 0.75f, height * 0.3333333f),
                PointF(width * 0.75f, height * 0f),
                PointF(width * 0.5f, height * 0f)
            )
        )
        tile8path.add(
            arrayOf(
                PointF(width * 0.75f, height * 0.3333333f),
                PointF(width * 1f, height * 0.3333333f),
                PointF(width * 1f, height * 0f),
                PointF(width * 0.75f, height * 0f)
            )
        )
        // Middle band halves. The 0.5 seam meets the top band's centre seam but not the bottom
        // band's thirds.
        tile8path.add(
            arrayOf(
                PointF(width * 0f, height * 0.6666667f),
                PointF(width * 0f, height * 0.3333333f),
                PointF(width * 0.5f, height * 0.3333333f),
                PointF(width * 0.5f, height * 0.6666667f)
            )
        )
        tile8path.add(
            arrayOf(
                PointF(width * 0.5f, height * 0.6666667f),
                PointF(width * 1f, height * 0.6666667f),
                PointF(width * 1f, height * 0.3333333f),
                PointF(width * 0.5f, height * 0.3333333f)
            )
        )
        // Bottom band of thirds, the last three cells of the layout.
        tile8path.add(
            arrayOf(
                PointF(width * 0f, height * 1f),
                PointF(width * 0f, height * 0.6666667f),
                PointF(width * 0.3333333f, height * 0.6666667f),
                PointF(width * 0.3333333f, height * 1f)
            )
        )
        tile8path.add(
            arrayOf(
                PointF(width * 0.3333333f, height * 1f),
                PointF(width * 0.6666667f, height * 1f),
                PointF(width * 0.6666667f, height * 0.6666667f),
                PointF(width * 0.3333333f, height * 0.6666667f)
            )
        )
        tile8path.add(
            arrayOf(
                PointF(width * 0.6666667f, height * 1f),
                PointF(width * 1f, height * 1f),
                PointF(width * 1f, height * 0.6666667f),
                PointF(width * 0.6666667f, height * 0.6666667f)
            )
        )

        // Layout nine keeps layout eight's quarter-width top band, then uses thirds in the middle
        // and halves at the bottom, again nine cells.
        val tile9path =
            com.google.android.gms.internal.ads.LayoutGroups.close(tile8path, elements)
        tile9path.add(
            arrayOf(
                PointF(width * 0f, height * 0.3333333f),
                PointF(width * 0f, height * 0f),
                PointF(width * 0.25f, height * 0f),
                PointF(width * 0.25f, height * 0.3333333f)
            )
        )
        tile9path.add(
            arrayOf(
                PointF(width * 0.25f, height * 0.3333333f),
                PointF(width * 0.5f, height * 0.3333333f),
                PointF(width * 0.5f, height * 0f),
                PointF(width * 0.25f, height * 0f)
            )
        )
        tile9path.add(
            arrayOf(
                PointF(width * 0.5f, height * 0.3333333f),
                PointF(width * 0.75f, height * 0.3333333f),
                PointF(width * 0.75f, height * 0f),
                PointF(width * 0.5f, height * 0f)
            )
        )
        tile9path.add(
            arrayOf(
                PointF(width * 0.75f, height * 0.3333333f),
                PointF(width * 1f, height * 0.3333333f),
                PointF(width * 1f, height * 0f),
                PointF(width * 0.75f, height * 0f)
            )
        )
        // Middle band of thirds. Its seams do not line up with the quarter seams of the top band.
        tile9path.add(
            arrayOf(
                PointF(width * 0f, height * 0.6666667f),
                PointF(width * 0f, height * 0.3333333f),
                PointF(width * 0.3333333f, height * 0.3333333f),
                PointF(width * 0.3333333f, height * 0.6666667f)
            )
        )
        tile9path.add(
            arrayOf(
                PointF(width * 0.3333333f, height * 0.6666667f),
                PointF(width * 0.6666667f, height * 0.6666667f),
                PointF(width * 0.6666667f, height * 0.3333333f),
                PointF(width * 0.3333333f, height * 0.3333333f)
            )
        )
        tile9path.add(
            arrayOf(
                PointF(width * 0.6666667f, height * 0.6666667f),
                PointF(width * 1f, height * 0.6666667f),
                PointF(width * 1f, height * 0.3333333f),
                PointF(width * 0.6666667f, height * 0.3333333f)
            )
        )
        // Bottom halves. The 0.5 seam lines up with the top band's centre seam.
        tile9path.add(
            arrayOf(
                PointF(width * 0f, height * 1f),
                PointF(width * 0f, height * 0.6666667f),
                PointF(width * 0.5f, height * 0.6666667f),
                PointF(width * 0.5f, height * 1f)
            )
        )
        tile9path.add(
            arrayOf(
                PointF(width * 0.5f, height * 1f),
                PointF(width * 1f, height * 1f),
                PointF(width * 1f, height * 0.6666667f),
                PointF(width * 0.5f, height * 0.6666667f)
            )
        )

        // The ninth list is wrapped in a SpriteStrip and added straight to elements instead of
        // going through LayoutGroups.close, so no further list is requested after it.
        elements.add(SpriteStrip(tile9path))
    }
}
