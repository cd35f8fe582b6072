/*
 * Builds a fixed set of eight-rectangle tile layouts, scaled to the given tile size, and passes
 * them into elements, a list this class uses but does not declare. Within each layout, the eight
 * axis-aligned rectangles cover the whole tile with no gap and no overlap. Each rectangle is a
 * four-corner PointF array built from a fraction of width and a fraction of height. Quads collect
 * in the local list points, and after each completed layout, points and elements go to
 * LayoutGroups.close. The list close returns becomes points for the next layout, so the calls must
 * run in this order, and elements must exist before the first close. After the last layout, points
 * is wrapped in one SpriteStrip and appended to elements instead of going to close.
 */
package tiles

import android.graphics.PointF
import com.google.android.gms.internal.ads.LayoutGroups

/**
 * Takes the tile size in whole pixels, and all geometry comes from these two values in init.
 * Nothing checks them: with intWidth 0 every x coordinate is 0 and each rectangle collapses to a
 * line, and negative sizes mirror the coordinates to the other side of the origin.
 */
class QuadTileLayout(intWidth: Int, intHeight: Int) : PathParser() {
    /**
     * Runs only after the PathParser constructor has returned, so once a QuadTileLayout exists,
     * elements has already been given to all fifteen LayoutGroups.close calls and has the closing
     * SpriteStrip appended.
     */
    init {
        // elements is passed to every LayoutGroups.close call below, so it has to be assigned before the
        // first of them. Any list it referred to before is replaced here.
        elements = ArrayList()
        // Sixteen layouts of eight quads each, corners scaled to the tile size
        var points: MutableList<Array<PointF>> = mutableListOf()
        // Converted once, so every corner below is a Float product. Int sizes above 16777216
        // cannot all be held exactly as a Float, so very large widths are rounded before any
        // scaling.
        val width = intWidth.toFloat()
        // Each y fraction below multiplies this value and each x fraction multiplies width, so a
        // non-square tile stretches every layout instead of cropping it.
        val height = intHeight.toFloat()
        // Opens the first layout: the top half is two quarter-width columns on the left and two
        // stacked quarter-height strips on the right. For a 400 by 300 tile, this first quad has
        // corners (0,150), (100,150), (100,0), (0,0).
        points.add(arrayOf(
            PointF(width * 0.0f, height * 0.5f),
            PointF(width * 0.25f, height * 0.5f),
            PointF(width * 0.25f, height * 0.0f),
            PointF(width * 0.0f, height * 0.0f),
        ))

        // Its corners begin at a different corner from the quad above, here its top-right at
        // (200,0) for a 400-wide tile. Nothing in this init puts the four corners into a fixed
        // starting corner or turning direction.
        points.add(arrayOf(
            PointF(width * 0.5f, height * 0.0f),
            PointF(width * 0.25f, height * 0.0f),
            PointF(width * 0.25f, height * 0.5f),
            PointF(width * 0.5f, height * 0.5f)
        ))

        // Begins at the tile's own top-right corner, (400,0) for a 400 by 300 tile, and reaches
        // down only to y 75, leaving the band from 75 to 150 to the next quad.
        points.add(arrayOf(
            PointF(width * 1.0f, height * 0.0f),
            PointF(width * 0.5f, height * 0.0f),
            PointF(width * 0.5f, height * 0.25f),
            PointF(width * 1.0f, height * 0.25f),
        ))

        // Its edges at 0.25 and 0.5 of the height meet the quad above and the bottom-half quads
        // exactly, because the same Float literal times the same height always gives the same
        // product.
        points.add(arrayOf(
            PointF(width * 0.5f, height * 0.5f),
            PointF(width * 1.0f, height * 0.5f),
            PointF(width * 1.0f, height * 0.25f),
            PointF(width * 0.5f, height * 0.25f)
        ))

        // Bottom half starts here: on the left, two half-width strips, one from 0.5 to 0.75 of the
        // height and this one first.
        points.add(
            arrayOf(
                PointF(width * 0f, height * 0.75f),
                PointF(width * 0f, height * 0.5f),
                PointF(width * 0.5f, height * 0.5f),
                PointF(width * 0.5f, height * 0.75f),
            )
        )
        // Lower of the two left strips; for 400 by 300 its corners run from (0,300) up to
        // (200,225).
        points.add(
            arrayOf(
                PointF(width * 0f, height * 1.0f),
                PointF(width * 0f, height * 0.75f),
                PointF(width * 0.5f, height * 0.75f),
                PointF(width * 0.5f, height * 1.0f),
            )
        )
        // The bottom-right quarter is cut the other way, into two quarter-width columns from half
        // height to the bottom edge, so the 0.75 cuts of the left strips end at x 0.5.
        points.add(
            arrayOf(
                PointF(width * 0.5f, height * 1.0f),
                PointF(width * 0.75f, height * 1.0f),
                PointF(width * 0.75f, height * 0.5f),
                PointF(width * 0.5f, height * 0.5f),
            )
        )
        // Closes the first layout. Every one of its eight quads covers exactly an eighth of the
        // tile, so a 400 by 300 tile gives 15000 square pixels each and 120000 in total.
        points.add(
            arrayOf(
                PointF(width * 0.75f, height * 1.0f),
                PointF(width * 1.0f, height * 1.0f),
                PointF(width * 1.0f, height * 0.5f),
                PointF(width * 0.75f, height * 0.5f),
            )
        )

        // points is replaced by the result of LayoutGroups.close, which receives the eight quads built
        // so far together with elements.
        points = LayoutGroups.close(points, elements)
        // Second layout: three cells across the top third, two half-width cells across the middle
        // third, and three across the bottom third. With a 240-wide tile the first column ends at
        // about 80, because 0.3333333 times 240 is slightly under 80.
        points.add(
            arrayOf(
                PointF(width * 0f, height * 0.3333333f),
                PointF(width * 0f, height * 0f),
                PointF(width * 0.3333333f, height * 0f),
                PointF(width * 0.3333333f, height * 0.3333333f),
            )
        )
        // Starts at its bottom-left corner and goes right, unlike the quad above, which starts at
        // its bottom-left and goes up.
        points.add(
            arrayOf(
                PointF(width * 0.3333333f, height * 0.3333333f),
                PointF(width * 0.6666667f, height * 0.3333333f),
                PointF(width * 0.6666667f, height * 0f),
                PointF(width * 0.3333333f, height * 0f),
            )
        )
        // Right cell of the top row. Its left edge reuses 0.6666667, so it meets the middle cell's
        // right edge without a gap.
        points.add(
            arrayOf(
                PointF(width * 0.6666667f, height * 0.3333333f),
                PointF(width * 1f, height * 0.3333333f),
                PointF(width * 1f, height * 0f),
                PointF(width * 0.6666667f, height * 0f),
            )
        )
        // The middle row is split at 0.5 instead of at the thirds, so its vertical cut lines up
        // with neither the top row's cuts nor the bottom row's cuts.
        points.add(
            arrayOf(
                PointF(width * 0f, height * 0.6666667f),
                PointF(width * 0f, height * 0.3333333f),
                PointF(width * 0.5f, height * 0.3333333f),
                PointF(width * 0.5f, height * 0.6666667f),
            )
        )
        // Right half of the middle row; for 240 by 240 it spans x 120 to 240 and about y 80 to
        // 160.
        points.add(
            arrayOf(
                PointF(width * 0.5f, height * 0.6666667f),
                PointF(width * 1f, height * 0.6666667f),
                PointF(width * 1f, height * 0.3333333f),
                PointF(width * 0.5f, height * 0.3333333f),
            )
        )
        // Bottom row begins with the same left cell that the third layout repeats later. Each
        // arrayOf call makes its own PointF objects, so equal rectangles in different layouts
        // share no instances.
        points.add(
            arrayOf(
                PointF(width * 0f, height * 1f),
                PointF(width * 0f, height * 0.6666667f),
                PointF(width * 0.3333333f, height * 0.6666667f),
                PointF(width * 0.3333333f, height * 1f),
            )
        )
        // Middle cell of the bottom row. Its corners start at the top-right corner and go left
        // first, so neighbouring cells do not start at the same corner.
        points.add(
            arrayOf(
                PointF(width * 0.6666667f, height * 0.6666667f),
                PointF(width * 0.3333333f, height * 0.6666667f),
                PointF(width * 0.3333333f, height * 1f),
                PointF(width * 0.6666667f, height * 1f),
            )
        )
        // Last cell of the second layout; the row areas, three ninths plus two sixths plus three
        // ninths, sum to the whole tile.
        points.add(
            arrayOf(
                PointF(width * 0.6666667f, height * 0.6666667f),
                PointF(width * 1f, height * 0.6666667f),
                PointF(width * 1f, height * 1f),
                PointF(width * 0.6666667f, height * 1f),
            )
        )

        // Same hand-off as the first group: the finished eight go to LayoutGroups.close with elements,
        // and points continues as the returned list.
        points = LayoutGroups.close(points, elements)
        // Third layout is three columns a third wide. The left and right columns are three stacked
        // third-high cells, and the middle column is cut once at 0.5. This first quad repeats the
        // second layout's first quad corner for corner.
        points.add(
            arrayOf(
                PointF(width * 0f, height * 0.3333333f),
                PointF(width * 0f, height * 0f),
                PointF(width * 0.3333333f, height * 0f),
                PointF(width * 0.3333333f, height * 0.3333333f),
            )
        )
        // Middle cell of the left column, from 0.3333333 to 0.6666667 of the height; for a
        // 300-high tile, about y 100 to 200.
        points.add(
            arrayOf(
                PointF(width * 0f, height * 0.6666667f),
                PointF(width * 0f, height * 0.3333333f),
                PointF(width * 0.3333333f, height * 0.3333333f),
                PointF(width * 0.3333333f, height * 0.6666667f),
            )
        )
        // Bottom of the left column. The left column is listed top to bottom, but the columns
        // after it are not.
        points.add(
            arrayOf(
                PointF(width * 0f, height * 1f),
                PointF(width * 0f, height * 0.6666667f),
                PointF(width * 0.3333333f, height * 0.6666667f),
                PointF(width * 0.3333333f, height * 1f),
            )
        )

        // Middle column, listed bottom half first and then top half. List order follows no screen
        // order, so code reading points cannot assume top-to-bottom.
        points.add(
            arrayOf(
                PointF(width * 0.3333333f, height * 1f),
                PointF(width * 0.3333333f, height * 0.5f),
                PointF(width * 0.6666667f, height * 0.5f),
                PointF(width * 0.6666667f, height * 1f),
            )
        )
        // Top half of the middle column. Its 0.5 cut is the only one in this layout not at a
        // third.
        points.add(
            arrayOf(
                PointF(width * 0.6666667f, height * 0.5f),
                PointF(width * 0.6666667f, height * 0f),
                PointF(width * 0.3333333f, height * 0f),
                PointF(width * 0.3333333f, height * 0.5f),
            )
        )

        // Right column is listed bottom, middle, top, the reverse of the left column's order.
        points.add(
            arrayOf(
                PointF(width * 0.6666667f, height * 1f),
                PointF(width * 1f, height * 1f),
                PointF(width * 1f, height * 0.6666667f),
                PointF(width * 0.6666667f, height * 0.6666667f),
            )
        )
        points.add(
            arrayOf(
                PointF(width * 0.6666667f, height * 0.6666667f),
                PointF(width * 0.6666667f, height * 0.3333333f),
                PointF(width * 1f, height * 0.3333333f),
                PointF(width * 1f, height * 0.6666667f),
            )
        )
        // Top-right cell. Its corners start at the tile's right edge and go up, completing the
        // three-column split.
        points.add(
            arrayOf(
                PointF(width * 1f, height * 0.3333333f),
                PointF(width * 1f, height * 0f),
                PointF(width * 0.6666667f, height * 0f),
                PointF(width * 0.6666667f, height * 0.3333333f),
            )
        )

        // Each hand-off has the same form: close gets points and then elements, and its result
        // becomes points. Without the reassignment, the next layout's quads would go into the list
        // that was just passed to close.
        points = LayoutGroups.close(points, elements)
        // Fourth layout uses horizontal cuts at 0.2916667 and 0.7083333 of the height. For a
        // 240-high tile these fall at about 70 and 170, giving bands about 70, 100 and 70 high.
        points.add(
            arrayOf(
                PointF(width * 0f, height * 0.2916667f),
                PointF(width * 0.25f, height * 0.2916667f),
                PointF(width * 0.25f, height * 0f),
                PointF(width * 0f, height * 0f),
            )
        )
        // Second quarter-width cell of the top band; for 400 by 240 it spans x 100 to 200 and
        // about y 0 to 70.
        points.add(
            arrayOf(
                PointF(width * 0.25f, height * 0.2916667f),
                PointF(width * 0.5f, height * 0.2916667f),
                PointF(width * 0.5f, height * 0f),
                PointF(width * 0.25f, height * 0f),
            )
        )
        // The top band's right half is one cell, twice the width of each quarter to its left.
        points.add(
            arrayOf(
                PointF(width * 1f, height * 0f),
                PointF(width * 0.5f, height * 0f),
                PointF(width * 0.5f, height * 0.2916667f),
                PointF(width * 1f, height * 0.2916667f),
            )
        )
        // Middle band is two half-width cells; this left one runs from about y 70 to 170 on a
        // 240-high tile.
        points.add(
            arrayOf(
                PointF(width * 0f, height * 0.7083333f),
                PointF(width * 0.5f, height * 0.7083333f),
                PointF(width * 0.5f, height * 0.2916667f),
                PointF(width * 0f, height * 0.2916667f),
            )
        )
        // Right half of the middle band. It starts at its bottom-left corner, as the left half
        // does, but goes up first where the left half goes right first.
        points.add(
            arrayOf(
                PointF(width * 0.5f, height * 0.7083333f),
                PointF(width * 0.5f, height * 0.2916667f),
                PointF(width * 1f, height * 0.2916667f),
                PointF(width * 1f, height * 0.7083333f),
            )
        )
        // Bottom band mirrors the top band: a half-width cell on the left here and two
        // quarter-width cells on the right after it.
        points.add(
            arrayOf(
                PointF(width * 0f, height * 1f),
                PointF(width * 0f, height * 0.7083333f),
                PointF(width * 0.5f, height * 0.7083333f),
                PointF(width * 0.5f, height * 1f),
            )
        )
        // Third-quarter cell of the bottom band, from x 0.5 to 0.75 of the width and from
        // 0.7083333 of the height down to the edge.
        points.add(
            arrayOf(
                PointF(width * 0.5f, height * 1f),
                PointF(width * 0.75f, height * 1f),
                PointF(width * 0.75f, height * 0.7083333f),
                PointF(width * 0.5f, height * 0.7083333f),
            )
        )
        // Last cell of the fourth layout; its top edge uses the same 0.7083333 product as its
        // neighbours, so the band lines up.
        points.add(
            arrayOf(
                PointF(width * 0.75f, height * 1f),
                PointF(width * 0.75f, height * 0.7083333f),
                PointF(width * 1f, height * 0.7083333f),
                PointF(width * 1f, height * 1f),
            )
        )

        // Each close in this init comes after exactly eight add calls, and the list that the next
        // eight adds go to is the one returned here.
        points = LayoutGroups.close(points, elements)
        // Fifth layout is four quarter-width columns, each cut once. The first and third columns
        // are cut at 0.25 of the height and the second and fourth at 0.75, so the cuts alternate
        // across the tile.
        points.add(
            arrayOf(
                PointF(width * 0f, height * 0.25f),
                PointF(width * 0f, height * 0f),
                PointF(width * 0.25f, height * 0f),
                PointF(width * 0.25f, height * 0.25f),
            )
        )
        // Tall cell a quarter wide and three quarters high; for 400 by 300 that is 100 by 225,
        // from y 75 to the bottom.
        points.add(
            arrayOf(
                PointF(width * 0f, height * 1f),
                PointF(width * 0.25f, height * 1f),
                PointF(width * 0.25f, height * 0.25f),
                PointF(width * 0f, height * 0.25f),
            )
        )
        // Second column's upper cell, running from the top down to 0.75, so its cut sits where the
        // first column's does not.
        points.add(
            arrayOf(
                PointF(width * 0.25f, height * 0.75f),
                PointF(width * 0.5f, height * 0.75f),
                PointF(width * 0.5f, height * 0f),
                PointF(width * 0.25f, height * 0f),
            )
        )
        // Short bottom cell of the second column, 100 by 75 on a 400 by 300 tile.
        points.add(
            arrayOf(
                PointF(width * 0.25f, height * 1f),
                PointF(width * 0.25f, height * 0.75f),
                PointF(width * 0.5f, height * 0.75f),
                PointF(width * 0.5f, height * 1f),
            )
        )
        // Third column is listed with its tall lower cell first, then its short top cell after.
        points.add(
            arrayOf(
                PointF(width * 0.5f, height * 1f),
                PointF(width * 0.75f, height * 1f),
                PointF(width * 0.75f, height * 0.25f),
                PointF(width * 0.5f, height * 0.25f),
            )
        )
        // Short top cell of the third column, matching the first column's 0.25 cut.
        points.add(
            arrayOf(
                PointF(width * 0.5f, height * 0.25f),
                PointF(width * 0.5f, height * 0f),
                PointF(width * 0.75f, height * 0f),
                PointF(width * 0.75f, height * 0.25f),
            )
        )
        // Fourth column starts with its short bottom cell, from 0.75 down to the edge.
        points.add(
            arrayOf(
                PointF(width * 0.75f, height * 1f),
                PointF(width * 1f, height * 1f),
                PointF(width * 1f, height * 0.75f),
                PointF(width * 0.75f, height * 0.75f),
            )
        )
        // Tall upper cell of the fourth column, from the top edge down to 0.75, closing the fifth
        // layout.
        points.add(
            arrayOf(
                PointF(width * 1f, height * 0.75f),
                PointF(width * 1f, height * 0f),
                PointF(width * 0.75f, height * 0f),
                PointF(width * 0.75f, height * 0.75f),
            )
        )

        points = LayoutGroups.close(points, elements)
        // Sixth layout is a plain four-by-two grid. It keeps the fifth layout's quarter-width
        // columns but cuts every one of them at half height.
        points.add(
            arrayOf(
                PointF(width * 0f, height * 0.5f),
                PointF(width * 0f, height * 0f),
                PointF(width * 0.25f, height * 0f),
                PointF(width * 0.25f, height * 0.5f),
            )
        )
        // Lower cell of the first column; for 400 by 300 it is 100 by 150, from (0,150) to
        // (100,300).
        points.add(
            arrayOf(
                PointF(width * 0f, height * 1f),
                PointF(width * 0.25f, height * 1f),
                PointF(width * 0.25f, height * 0.5f),
                PointF(width * 0f, height * 0.5f),
            )
        )
        // Second column begins with its upper cell, the same order as the first column.
        points.add(
            arrayOf(
                PointF(width * 0.25f, height * 0.5f),
                PointF(width * 0.5f, height * 0.5f),
                PointF(width * 0.5f, height * 0f),
                PointF(width * 0.25f, height * 0f),
            )
        )
        points.add(
            arrayOf(
                PointF(width * 0.25f, height * 1f),
                PointF(width * 0.25f, height * 0.5f),
                PointF(width * 0.5f, height * 0.5f),
                PointF(width * 0.5f, height * 1f),
            )
        )
        // The third and fourth columns list their lower cell before their upper one, the reverse
        // of the first two columns.
        points.add(
            arrayOf(
                PointF(width * 0.5f, height * 1f),
                PointF(width * 0.75f, height * 1f),
                PointF(width * 0.75f, height * 0.5f),
                PointF(width * 0.5f, height * 0.5f),
            )
        )
        points.add(
            arrayOf(
                PointF(width * 0.5f, height * 0.5f),
                PointF(width * 0.5f, height * 0f),
                PointF(width * 0.75f, height * 0f),
                PointF(width * 0.75f, height * 0.5f),
            )
        )
        // Lower cell of the last column, from x 300 to 400 and y 150 to 300 on a 400 by 300 tile.
        points.add(
            arrayOf(
                PointF(width * 0.75f, height * 1f),
                PointF(width * 1f, height * 1f),
                PointF(width * 1f, height * 0.5f),
                PointF(width * 0.75f, height * 0.5f),
            )
        )
        // Upper cell of the last column, completing all eight grid cells.
        points.add(
            arrayOf(
                PointF(width * 1f, height * 0.5f),
                PointF(width * 1f, height * 0f),
                PointF(width * 0.75f, height * 0f),
                PointF(width * 0.75f, height * 0.5f),
            )
        )

        points = LayoutGroups.close(points, elements)
        // Seventh layout splits the width at 0.5833333, about 140 of a 240-wide tile. On the left
        // there is one wide cell over the top half and a two-by-two block below it.
        points.add(
            arrayOf(
                PointF(width * 0f, height * 0.5f),
                PointF(width * 0f, height * 0f),
                PointF(width * 0.5833333f, height * 0f),
                PointF(width * 0.5833333f, height * 0.5f),
            )
        )
        // Left block cells are about 70 wide on a 240-wide tile, because the block splits at
        // 0.2916667, half of 0.5833333 in these literals.
        points.add(
            arrayOf(
                PointF(width * 0f, height * 0.75f),
                PointF(width * 0f, height * 0.5f),
                PointF(width * 0.2916667f, height * 0.5f),
                PointF(width * 0.2916667f, height * 0.75f),
            )
        )
        points.add(
            arrayOf(
                PointF(width * 0.2916667f, height * 0.75f),
                PointF(width * 0.2916667f, height * 0.5f),
                PointF(width * 0.5833333f, height * 0.5f),
                PointF(width * 0.5833333f, height * 0.75f),
            )
        )
        // Bottom-left cell of the block, from 0.75 of the height to the edge.
        points.add(
            arrayOf(
                PointF(width * 0f, height * 1f),
                PointF(width * 0f, height * 0.75f),
                PointF(width * 0.2916667f, height * 0.75f),
                PointF(width * 0.2916667f, height * 1f),
            )
        )
        points.add(
            arrayOf(
                PointF(width * 0.2916667f, height * 1f),
                PointF(width * 0.2916667f, height * 0.75f),
                PointF(width * 0.5833333f, height * 0.75f),
                PointF(width * 0.5833333f, height * 1f),
            )
        )
        // The right part, from 0.5833333 to the right edge, is three stacked cells cut at the
        // thirds. Its cuts do not line up with the left part's 0.5 and 0.75.
        points.add(
            arrayOf(
                PointF(width * 0.5833333f, height * 0f),
                PointF(width * 1f, height * 0f),
                PointF(width * 1f, height * 0.3333333f),
                PointF(width * 0.5833333f, height * 0.3333333f),
            )
        )
        // Middle right cell; it starts at the tile's right edge and goes left first, unlike the
        // cell above.
        points.add(
            arrayOf(
                PointF(width * 1f, height * 0.3333333f),
                PointF(width * 0.5833333f, height * 0.3333333f),
                PointF(width * 0.5833333f, height * 0.6666667f),
                PointF(width * 1f, height * 0.6666667f),
            )
        )
        // Bottom right cell, closing the seventh layout.
        points.add(
            arrayOf(
                PointF(width * 0.5833333f, height * 1f),
                PointF(width * 0.5833333f, height * 0.6666667f),
                PointF(width * 1f, height * 0.6666667f),
                PointF(width * 1f, height * 1f),
            )
        )

        points = LayoutGroups.close(points, elements)
        // Eighth layout keeps the seventh's right column corner for corner. It rearranges the left
        // part into two cells above 0.25, two cells from 0.25 to 0.5833333, and one wide cell
        // below.
        points.add(
            arrayOf(
                PointF(width * 0f, height * 0.25f),
                PointF(width * 0f, height * 0f),
                PointF(width * 0.2916667f, height * 0f),
                PointF(width * 0.2916667f, height * 0.25f),
            )
        )
        // Its left edge reuses 0.2916667, so it meets the first cell exactly along x about 70 on a
        // 240-wide tile.
        points.add(
            arrayOf(
                PointF(width * 0.2916667f, height * 0.25f),
                PointF(width * 0.2916667f, height * 0f),
                PointF(width * 0.5833333f, height * 0f),
                PointF(width * 0.5833333f, height * 0.25f),
            )
        )
        // Repeats the seventh layout's top-right cell; these three right-column quads are rebuilt
        // as new PointF objects, not reused.
        points.add(
            arrayOf(
                PointF(width * 0.5833333f, height * 0f),
                PointF(width * 1f, height * 0f),
                PointF(width * 1f, height * 0.3333333f),
                PointF(width * 0.5833333f, height * 0.3333333f),
            )
        )
        points.add(
            arrayOf(
                PointF(width * 1f, height * 0.3333333f),
                PointF(width * 0.5833333f, height * 0.3333333f),
                PointF(width * 0.5833333f, height * 0.6666667f),
                PointF(width * 1f, height * 0.6666667f),
            )
        )
        points.add(
            arrayOf(
                PointF(width * 0.5833333f, height * 1f),
                PointF(width * 0.5833333f, height * 0.6666667f),
                PointF(width * 1f, height * 0.6666667f),
                PointF(width * 1f, height * 1f),
            )
        )
        // 0.5833333 appears here as a height cut as well as a width cut. On a 240 by 240 tile,
        // this bottom-left cell is about 140 wide and 100 high.
        points.add(
            arrayOf(
                PointF(width * 0f, height * 1f),
                PointF(width * 0f, height * 0.5833333f),
                PointF(width * 0.5833333f, height * 0.5833333f),
                PointF(width * 0.5833333f, height * 1f),
            )
        )
        // Listed after the wide bottom cell even though it sits above it. It starts at its
        // bottom-right corner and goes up.
        points.add(
            arrayOf(
                PointF(width * 0.2916667f, height * 0.25f),
                PointF(width * 0.2916667f, height * 0.5833333f),
                PointF(width * 0f, height * 0.5833333f),
                PointF(width * 0f, height * 0.25f),
            )
        )
        // Right half of the left block's middle band, completing the eighth layout.
        points.add(
            arrayOf(
                PointF(width * 0.2916667f, height * 0.5833333f),
                PointF(width * 0.2916667f, height * 0.25f),
                PointF(width * 0.5833333f, height * 0.25f),
                PointF(width * 0.5833333f, height * 0.5833333f),
            )
        )

        points = LayoutGroups.close(points, elements)
        // Ninth layout has a right column from 0.6666667 of the width, cut into four
        // quarter-height cells. It also has a top row of two cells to its left and two cells below
        // that spanning 0.6666667 of the width.
        points.add(
            arrayOf(
                PointF(width * 0.6666667f, height * 0f),
                PointF(width * 1f, height * 0f),
                PointF(width * 1f, height * 0.25f),
                PointF(width * 0.6666667f, height * 0.25f),
            )
        )
        // Second cell of the right column, from 0.25 to 0.5 of the height; 75 to 150 on a 300-high
        // tile.
        points.add(
            arrayOf(
                PointF(width * 1f, height * 0.25f),
                PointF(width * 0.6666667f, height * 0.25f),
                PointF(width * 0.6666667f, height * 0.5f),
                PointF(width * 1f, height * 0.5f),
            )
        )
        points.add(
            arrayOf(
                PointF(width * 0.6666667f, height * 0.75f),
                PointF(width * 0.6666667f, height * 0.5f),
                PointF(width * 1f, height * 0.5f),
                PointF(width * 1f, height * 0.75f),
            )
        )
        points.add(
            arrayOf(
                PointF(width * 0.6666667f, height * 0.75f),
                PointF(width * 0.6666667f, height * 1f),
                PointF(width * 1f, height * 1f),
                PointF(width * 1f, height * 0.75f),
            )
        )
        // Top row is listed right to left: this middle cell comes before the cell at the left
        // edge.
        points.add(
            arrayOf(
                PointF(width * 0.6666667f, height * 0.25f),
                PointF(width * 0.3333333f, height * 0.25f),
                PointF(width * 0.3333333f, height * 0f),
                PointF(width * 0.6666667f, height * 0f),
            )
        )
        points.add(
            arrayOf(
                PointF(width * 0f, height * 0.25f),
                PointF(width * 0f, height * 0f),
                PointF(width * 0.3333333f, height * 0f),
                PointF(width * 0.3333333f, height * 0.25f),
            )
        )
        // Bottom-left cell covers x 0 to about 160 and y about 160 to 240 on a 240 by 240 tile. It
        // starts at the bottom-left and goes up.
        points.add(
            arrayOf(
                PointF(width * 0f, height * 1f),
                PointF(width * 0f, height * 0.6666667f),
                PointF(width * 0.6666667f, height * 0.6666667f),
                PointF(width * 0.6666667f, height * 1f),
            )
        )
        // Tallest left cell, from 0.25 to 0.6666667 of the height, about 60 to 160 on a 240-high
        // tile, filling the space between the top row and the cell above.
        points.add(
            arrayOf(
                PointF(width * 0f, height * 0.6666667f),
                PointF(width * 0f, height * 0.25f),
                PointF(width * 0.6666667f, height * 0.25f),
                PointF(width * 0.6666667f, height * 0.6666667f),
            )
        )

        points = LayoutGroups.close(points, elements)
        // Tenth layout opens with the same rectangle as the ninth. Its two top bands are each
        // split into three cells, and the bottom half is split into two cells at 0.6666667.
        points.add(
            arrayOf(
                PointF(width * 0.6666667f, height * 0f),
                PointF(width * 1f, height * 0f),
                PointF(width * 1f, height * 0.25f),
                PointF(width * 0.6666667f, height * 0.25f),
            )
        )
        // Top band again runs right to left: middle cell, then the left-edge cell.
        points.add(
            arrayOf(
                PointF(width * 0.6666667f, height * 0.25f),
                PointF(width * 0.3333333f, height * 0.25f),
                PointF(width * 0.3333333f, height * 0f),
                PointF(width * 0.6666667f, height * 0f),
            )
        )
        points.add(
            arrayOf(
                PointF(width * 0f, height * 0.25f),
                PointF(width * 0f, height * 0f),
                PointF(width * 0.3333333f, height * 0f),
                PointF(width * 0.3333333f, height * 0.25f),
            )
        )
        // Second band runs left to right, the opposite order from the band above.
        points.add(
            arrayOf(
                PointF(width * 0f, height * 0.5f),
                PointF(width * 0f, height * 0.25f),
                PointF(width * 0.3333333f, height * 0.25f),
                PointF(width * 0.3333333f, height * 0.5f),
            )
        )
        // Middle cell of the second band, starting at its bottom-right corner; 100 by 75 on a 300
        // by 300 tile.
        points.add(
            arrayOf(
                PointF(width * 0.6666667f, height * 0.5f),
                PointF(width * 0.6666667f, height * 0.25f),
                PointF(width * 0.3333333f, height * 0.25f),
                PointF(width * 0.3333333f, height * 0.5f),
            )
        )
        points.add(
            arrayOf(
                PointF(width * 1f, height * 0.5f),
                PointF(width * 1f, height * 0.25f),
                PointF(width * 0.6666667f, height * 0.25f),
                PointF(width * 0.6666667f, height * 0.5f),
            )
        )
        // Bottom half's wider cell, from x 0 to about 200 of a 300-wide tile and y 150 to 300.
        points.add(
            arrayOf(
                PointF(width * 0f, height * 1f),
                PointF(width * 0f, height * 0.5f),
                PointF(width * 0.6666667f, height * 0.5f),
                PointF(width * 0.6666667f, height * 1f),
            )
        )
        // Narrower right cell of the bottom half, closing the tenth layout.
        points.add(
            arrayOf(
                PointF(width * 0.6666667f, height * 1f),
                PointF(width * 1f, height * 1f),
                PointF(width * 1f, height * 0.5f),
                PointF(width * 0.6666667f, height * 0.5f),
            )
        )

        points = LayoutGroups.close(points, elements)
        // Eleventh layout is a two-by-four grid: half-width columns, each cut into four
        // quarter-height cells. The left column is listed top to bottom before the right column.
        points.add(
            arrayOf(
                PointF(width * 0f, height * 0.25f),
                PointF(width * 0f, height * 0f),
                PointF(width * 0.5f, height * 0f),
                PointF(width * 0.5f, height * 0.25f),
            )
        )
        points.add(
            arrayOf(
                PointF(width * 0f, height * 0.5f),
                PointF(width * 0f, height * 0.25f),
                PointF(width * 0.5f, height * 0.25f),
                PointF(width * 0.5f, height * 0.5f),
            )
        )
        points.add(
            arrayOf(
                PointF(width * 0f, height * 0.75f),
                PointF(width * 0f, height * 0.5f),
                PointF(width * 0.5f, height * 0.5f),
                PointF(width * 0.5f, height * 0.75f),
            )
        )
        points.add(
            arrayOf(
                PointF(width * 0f, height * 1f),
                PointF(width * 0f, height * 0.75f),
                PointF(width * 0.5f, height * 0.75f),
                PointF(width * 0.5f, height * 1f),
            )
        )
        // Right column begins here, from the top edge down to 0.25; for 400 by 300, 200 by 75 at x
        // 200.
        points.add(
            arrayOf(
                PointF(width * 0.5f, height * 0f),
                PointF(width * 1f, height * 0f),
                PointF(width * 1f, height * 0.25f),
                PointF(width * 0.5f, height * 0.25f),
            )
        )
        points.add(
            arrayOf(
                PointF(width * 0.5f, height * 0.5f),
                PointF(width * 0.5f, height * 0.25f),
                PointF(width * 1f, height * 0.25f),
                PointF(width * 1f, height * 0.5f),
            )
        )
        points.add(
            arrayOf(
                PointF(width * 0.5f, height * 0.75f),
                PointF(width * 0.5f, height * 0.5f),
                PointF(width * 1f, height * 0.5f),
                PointF(width * 1f, height * 0.75f),
            )
        )
        // Bottom-right cell, from (200,225) to (400,300) on a 400 by 300 tile.
        points.add(
            arrayOf(
                PointF(width * 0.5f, height * 1f),
                PointF(width * 0.5f, height * 0.75f),
                PointF(width * 1f, height * 0.75f),
                PointF(width * 1f, height * 1f),
            )
        )

        points = LayoutGroups.close(points, elements)
        // Twelfth layout keeps the eleventh's top half, its four cells repeated corner for corner.
        // Its bottom half is two bands cut at different places: 0.6666667 for the band from 0.5 to
        // 0.75 and 0.3333333 for the bottom band.
        points.add(
            arrayOf(
                PointF(width * 0f, height * 0.25f),
                PointF(width * 0f, height * 0f),
                PointF(width * 0.5f, height * 0f),
                PointF(width * 0.5f, height * 0.25f),
            )
        )
        points.add(
            arrayOf(
                PointF(width * 0f, height * 0.5f),
                PointF(width * 0f, height * 0.25f),
                PointF(width * 0.5f, height * 0.25f),
                PointF(width * 0.5f, height * 0.5f),
            )
        )
        // Jumps to the bottom-left cell before the right column's top cells; the band from 0.5 to
        // 0.75 is added last.
        points.add(
            arrayOf(
                PointF(width * 0f, height * 1f),
                PointF(width * 0f, height * 0.75f),
                PointF(width * 0.3333333f, height * 0.75f),
                PointF(width * 0.3333333f, height * 1f),
            )
        )
        points.add(
            arrayOf(
                PointF(width * 0.5f, height * 0f),
                PointF(width * 1f, height * 0f),
                PointF(width * 1f, height * 0.25f),
                PointF(width * 0.5f, height * 0.25f),
            )
        )
        points.add(
            arrayOf(
                PointF(width * 0.5f, height * 0.5f),
                PointF(width * 0.5f, height * 0.25f),
                PointF(width * 1f, height * 0.25f),
                PointF(width * 1f, height * 0.5f),
            )
        )
        // Wide bottom-right cell from about x 100 to 300 on a 300-wide tile. It meets the cell
        // from the earlier add at the shared 0.3333333 product.
        points.add(
            arrayOf(
                PointF(width * 0.3333333f, height * 1f),
                PointF(width * 0.3333333f, height * 0.75f),
                PointF(width * 1f, height * 0.75f),
                PointF(width * 1f, height * 1f),
            )
        )
        // Left cell of the band from 0.5 to 0.75, about 200 wide on a 300-wide tile.
        points.add(
            arrayOf(
                PointF(width * 0f, height * 0.75f),
                PointF(width * 0f, height * 0.5f),
                PointF(width * 0.6666667f, height * 0.5f),
                PointF(width * 0.6666667f, height * 0.75f),
            )
        )
        points.add(
            arrayOf(
                PointF(width * 0.6666667f, height * 0.75f),
                PointF(width * 0.6666667f, height * 0.5f),
                PointF(width * 1f, height * 0.5f),
                PointF(width * 1f, height * 0.75f),
            )
        )

        points = LayoutGroups.close(points, elements)
        // Thirteenth layout is four quarter-height bands, cut alternately at 0.6666667 and
        // 0.3333333 from top to bottom, so the cuts of neighbouring bands never line up. The list
        // starts with the second band.
        points.add(
            arrayOf(
                PointF(width * 0f, height * 0.5f),
                PointF(width * 0f, height * 0.25f),
                PointF(width * 0.3333333f, height * 0.25f),
                PointF(width * 0.3333333f, height * 0.5f),
            )
        )
        points.add(
            arrayOf(
                PointF(width * 0f, height * 1f),
                PointF(width * 0f, height * 0.75f),
                PointF(width * 0.3333333f, height * 0.75f),
                PointF(width * 0.3333333f, height * 1f),
            )
        )
        // Right part of the second band, about 200 by 75 on a 300 by 300 tile.
        points.add(
            arrayOf(
                PointF(width * 0.3333333f, height * 0.5f),
                PointF(width * 0.3333333f, height * 0.25f),
                PointF(width * 1f, height * 0.25f),
                PointF(width * 1f, height * 0.5f),
            )
        )
        points.add(
            arrayOf(
                PointF(width * 0.3333333f, height * 1f),
                PointF(width * 0.3333333f, height * 0.75f),
                PointF(width * 1f, height * 0.75f),
                PointF(width * 1f, height * 1f),
            )
        )
        // This cell and the next repeat the last two cells of the twelfth layout corner for
        // corner.
        points.add(
            arrayOf(
                PointF(width * 0f, height * 0.75f),
                PointF(width * 0f, height * 0.5f),
                PointF(width * 0.6666667f, height * 0.5f),
                PointF(width * 0.6666667f, height * 0.75f),
            )
        )
        points.add(
            arrayOf(
                PointF(width * 0.6666667f, height * 0.75f),
                PointF(width * 0.6666667f, height * 0.5f),
                PointF(width * 1f, height * 0.5f),
                PointF(width * 1f, height * 0.75f),
            )
        )
        // Top band comes last in this layout's list, cut at 0.6666667 like the third band.
        points.add(
            arrayOf(
                PointF(width * 0f, height * 0.25f),
                PointF(width * 0f, height * 0f),
                PointF(width * 0.6666667f, height * 0f),
                PointF(width * 0.6666667f, height * 0.25f),
            )
        )
        // Right cell of the top band; it starts at the tile's right edge, closing the thirteenth
        // layout.
        points.add(
            arrayOf(
                PointF(width * 1f, height * 0.25f),
                PointF(width * 1f, height * 0f),
                PointF(width * 0.6666667f, height * 0f),
                PointF(width * 0.6666667f, height * 0.25f),
            )
        )

        points = LayoutGroups.close(points, elements)
        // Fourteenth layout has top and bottom quarter-height bands each cut into three, with two
        // full-width bands between them.
        points.add(
            arrayOf(
                PointF(width * 0f, height * 0.25f),
                PointF(width * 0f, height * 0f),
                PointF(width * 0.3333333f, height * 0f),
                PointF(width * 0.3333333f, height * 0.25f),
            )
        )
        points.add(
            arrayOf(
                PointF(width * 0.3333333f, height * 0.25f),
                PointF(width * 0.3333333f, height * 0f),
                PointF(width * 0.6666667f, height * 0f),
                PointF(width * 0.6666667f, height * 0.25f),
            )
        )
        points.add(
            arrayOf(
                PointF(width * 0.6666667f, height * 0f),
                PointF(width * 1f, height * 0f),
                PointF(width * 1f, height * 0.25f),
                PointF(width * 0.6666667f, height * 0.25f),
            )
        )
        // Full-width band from 0.25 to 0.5. For 400 by 300 it is 400 by 75 and touches both side
        // edges.
        points.add(
            arrayOf(
                PointF(width * 0f, height * 0.5f),
                PointF(width * 0f, height * 0.25f),
                PointF(width * 1f, height * 0.25f),
                PointF(width * 1f, height * 0.5f),
            )
        )
        points.add(
            arrayOf(
                PointF(width * 0f, height * 0.75f),
                PointF(width * 0f, height * 0.5f),
                PointF(width * 1f, height * 0.5f),
                PointF(width * 1f, height * 0.75f),
            )
        )
        // Bottom band's left cell, starting the same three-way split as the top band.
        points.add(
            arrayOf(
                PointF(width * 0f, height * 1f),
                PointF(width * 0f, height * 0.75f),
                PointF(width * 0.3333333f, height * 0.75f),
                PointF(width * 0.3333333f, height * 1f),
            )
        )
        points.add(
            arrayOf(
                PointF(width * 0.3333333f, height * 1f),
                PointF(width * 0.6666667f, height * 1f),
                PointF(width * 0.6666667f, height * 0.75f),
                PointF(width * 0.3333333f, height * 0.75f),
            )
        )
        // Right cell of the bottom band, closing the fourteenth layout.
        points.add(
            arrayOf(
                PointF(width * 0.6666667f, height * 1f),
                PointF(width * 0.6666667f, height * 0.75f),
                PointF(width * 1f, height * 0.75f),
                PointF(width * 1f, height * 1f),
            )
        )

        points = LayoutGroups.close(points, elements)
        // Fifteenth layout has top and bottom thirds each holding three equal cells. Its middle
        // third is one cell a third wide on the left and one two thirds wide on the right, and the
        // left middle cell is added last.
        points.add(
            arrayOf(
                PointF(width * 0f, height * 0.3333333f),
                PointF(width * 0f, height * 0f),
                PointF(width * 0.3333333f, height * 0f),
                PointF(width * 0.3333333f, height * 0.3333333f),
            )
        )
        points.add(
            arrayOf(
                PointF(width * 0.3333333f, height * 0.3333333f),
                PointF(width * 0.3333333f, height * 0f),
                PointF(width * 0.6666667f, height * 0f),
                PointF(width * 0.6666667f, height * 0.3333333f),
            )
        )
        points.add(
            arrayOf(
                PointF(width * 0.6666667f, height * 0f),
                PointF(width * 1f, height * 0f),
                PointF(width * 1f, height * 0.3333333f),
                PointF(width * 0.6666667f, height * 0.3333333f),
            )
        )
        points.add(
            arrayOf(
                PointF(width * 0f, height * 1f),
                PointF(width * 0f, height * 0.6666667f),
                PointF(width * 0.3333333f, height * 0.6666667f),
                PointF(width * 0.3333333f, height * 1f),
            )
        )
        points.add(
            arrayOf(
                PointF(width * 0.3333333f, height * 1f),
                PointF(width * 0.6666667f, height * 1f),
                PointF(width * 0.6666667f, height * 0.6666667f),
                PointF(width * 0.3333333f, height * 0.6666667f),
            )
        )
        points.add(
            arrayOf(
                PointF(width * 0.6666667f, height * 1f),
                PointF(width * 0.6666667f, height * 0.6666667f),
                PointF(width * 1f, height * 0.6666667f),
                PointF(width * 1f, height * 1f),
            )
        )
        // Wide middle cell, from about x 100 to 300 of a 300-wide tile and y 100 to 200, listed
        // before the narrow cell to its left.
        points.add(
            arrayOf(
                PointF(width * 0.3333333f, height * 0.6666667f),
                PointF(width * 0.3333333f, height * 0.3333333f),
                PointF(width * 1f, height * 0.3333333f),
                PointF(width * 1f, height * 0.6666667f),
            )
        )
        points.add(
            arrayOf(
                PointF(width * 0f, height * 0.6666667f),
                PointF(width * 0f, height * 0.3333333f),
                PointF(width * 0.3333333f, height * 0.3333333f),
                PointF(width * 0.3333333f, height * 0.6666667f),
            )
        )

        // Fifteenth and last close; the list it returns is the one that receives the final
        // layout's eight quads.
        points = LayoutGroups.close(points, elements)
        // Final layout matches the fifteenth in its top and bottom rows, corner for corner. It
        // mirrors the middle row: the two-thirds cell is now on the left and the one-third cell on
        // the right.
        points.add(
            arrayOf(
                PointF(width * 0f, height * 0.3333333f),
                PointF(width * 0f, height * 0f),
                PointF(width * 0.3333333f, height * 0f),
                PointF(width * 0.3333333f, height * 0.3333333f),
            )
        )
        points.add(
            arrayOf(
                PointF(width * 0.3333333f, height * 0.3333333f),
                PointF(width * 0.3333333f, height * 0f),
                PointF(width * 0.6666667f, height * 0f),
                PointF(width * 0.6666667f, height * 0.3333333f),
            )
        )
        points.add(
            arrayOf(
                PointF(width * 0.6666667f, height * 0f),
                PointF(width * 1f, height * 0f),
                PointF(width * 1f, height * 0.3333333f),
                PointF(width * 0.6666667f, height * 0.3333333f),
            )
        )
        points.add(
            arrayOf(
                PointF(width * 0f, height * 1f),
                PointF(width * 0f, height * 0.6666667f),
                PointF(width * 0.3333333f, height * 0.6666667f),
                PointF(width * 0.3333333f, height * 1f),
            )
        )
        points.add(
            arrayOf(
                PointF(width * 0.3333333f, height * 1f),
                PointF(width * 0.6666667f, height * 1f),
                PointF(width * 0.6666667f, height * 0.6666667f),
                PointF(width * 0.3333333f, height * 0.6666667f),
            )
        )
        points.add(
            arrayOf(
                PointF(width * 0.6666667f, height * 1f),
                PointF(width * 0.6666667f, height * 0.6666667f),
                PointF(width * 1f, height * 0.6666667f),
                PointF(width * 1f, height * 1f),
            )
        )
        // Wide middle cell on the left, about 200 by 100 on a 300 by 300 tile.
        points.add(
            arrayOf(
                PointF(width * 0f, height * 0.6666667f),
                PointF(width * 0f, height * 0.3333333f),
                PointF(width * 0.6666667f, height * 0.3333333f),
                PointF(width * 0.6666667f, height * 0.6666667f),
            )
        )
        // Last quad added. points as it stands after this call is exactly what the SpriteStrip
        // receives, so any add placed between here and the wrap would end up in that strip too.
        points.add(
            arrayOf(
                PointF(width * 0.6666667f, height * 0.6666667f),
                PointF(width * 1f, height * 0.6666667f),
                PointF(width * 1f, height * 0.3333333f),
                PointF(width * 0.6666667f, height * 0.3333333f),
            )
        )

        // This last group is never passed to LayoutGroups.close; points is wrapped as it stands in one
        // SpriteStrip. This is the one place the init adds to elements itself. The earlier groups
        // are only passed, with elements, to LayoutGroups.close.
        elements.add(SpriteStrip(points))
    }
}
