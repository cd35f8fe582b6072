/*
 * Builds ten fixed tilings of a width-by-height rectangle. Each tiling splits the whole area into
 * seven axis-aligned rectangles, and each rectangle is given by its four corner points. The init
 * block first derives shared edge coordinates from fractions of the size. It then fills one quad
 * list per tiling. After each tiling but the last, the list and the inherited elements go to
 * LayoutGroups.close, and the next tiling is built in the list that call returns.
 */
package tiles

import android.graphics.PointF
import com.google.android.gms.internal.ads.LayoutGroups

// Ten groups of quads (four corner points each), scaled to the given width and height.
class SevenPieceTiles(width: Int, height: Int) : PathParser() {

    init {
        // This must be set before the first LayoutGroups.close call below, because each of those
        // calls is handed this list.
        elements = ArrayList()

        // Each coordinate is a fixed fraction of the size. For width 300 and height 600, x1 is
        // 100, x8 is 200, y1 is 400 and y2 is 200. x0 and y3 are zero, while x3 and y0 are the
        // full size. A zero width or height collapses every quad to a line or a point.
        val x0 = 0.0f * width.toFloat()
        val y0 = 1.0f * height.toFloat()
        val x1 = 0.3333333f * width.toFloat()
        val y1 = 0.6666667f * height.toFloat()
        val y2 = 0.3333333f * height.toFloat()
        val y3 = 0.0f * height.toFloat()
        // Only the first tiling uses x2, y4 and x4; at width 300 and height 600 they are 180, 250
        // and 220.
        val x2 = 0.6f * width.toFloat()
        val y4 = 0.4166667f * height.toFloat()
        val x3 = 1.0f * width.toFloat()
        val x4 = 0.7333333f * width.toFloat()
        val x5 = 0.25f * width.toFloat()
        val y5 = 0.5f * height.toFloat()
        val x6 = 0.5f * width.toFloat()
        val x7 = 0.75f * width.toFloat()
        val y6 = 0.25f * height.toFloat()
        val y7 = 0.75f * height.toFloat()
        val x8 = 0.6666667f * width.toFloat()
        // x9 is about half of x10 (70 and 140 at width 240), so the last two tilings cut their
        // left block into two near-equal columns.
        val x9 = 0.2916667f * width.toFloat()
        val x10 = 0.5833333f * width.toFloat()

        // The corner order differs from quad to quad: quads start at different corners and wind
        // either way.
        var quads = ArrayList<Array<PointF>>()
        // First tiling: the left third is split into three stacked cells. To its right, the area
        // above y4 is split at x2 and the area below is split at x4.
        quads.add(arrayOf(PointF(x0, y0), PointF(x0, y1), PointF(x1, y1), PointF(x1, y0)))
        quads.add(arrayOf(PointF(x1, y1), PointF(x1, y2), PointF(x0, y2), PointF(x0, y1)))
        quads.add(arrayOf(PointF(x1, y2), PointF(x1, y3), PointF(x0, y3), PointF(x0, y2)))
        quads.add(arrayOf(PointF(x2, y4), PointF(x2, y3), PointF(x1, y3), PointF(x1, y4)))
        quads.add(arrayOf(PointF(x2, y4), PointF(x3, y4), PointF(x3, y3), PointF(x2, y3)))
        quads.add(arrayOf(PointF(x1, y0), PointF(x4, y0), PointF(x4, y4), PointF(x1, y4)))
        quads.add(arrayOf(PointF(x4, y0), PointF(x3, y0), PointF(x3, y4), PointF(x4, y4)))
        // hand the finished group over and continue with the list that comes back
        quads = LayoutGroups.close(quads, elements)
        // Second tiling: a full-height left quarter, with the remaining width cut at x6 and x7
        // into three columns, each halved at y5.
        quads.add(arrayOf(PointF(x0, y0), PointF(x5, y0), PointF(x5, y3), PointF(x0, y3)))
        quads.add(arrayOf(PointF(x6, y3), PointF(x5, y3), PointF(x5, y5), PointF(x6, y5)))
        quads.add(arrayOf(PointF(x7, y3), PointF(x6, y3), PointF(x6, y5), PointF(x7, y5)))
        quads.add(arrayOf(PointF(x7, y3), PointF(x3, y3), PointF(x3, y5), PointF(x7, y5)))
        quads.add(arrayOf(PointF(x6, y5), PointF(x5, y5), PointF(x5, y0), PointF(x6, y0)))
        quads.add(arrayOf(PointF(x6, y5), PointF(x7, y5), PointF(x7, y0), PointF(x6, y0)))
        quads.add(arrayOf(PointF(x7, y5), PointF(x3, y5), PointF(x3, y0), PointF(x7, y0)))
        quads = LayoutGroups.close(quads, elements)
        // Third tiling: a full-width top third, above two rows of three cells each cut at x1 and
        // x8.
        quads.add(arrayOf(PointF(x0, y2), PointF(x0, y3), PointF(x3, y3), PointF(x3, y2)))
        quads.add(arrayOf(PointF(x0, y1), PointF(x0, y2), PointF(x1, y2), PointF(x1, y1)))
        quads.add(arrayOf(PointF(x1, y2), PointF(x8, y2), PointF(x8, y1), PointF(x1, y1)))
        quads.add(arrayOf(PointF(x8, y1), PointF(x3, y1), PointF(x3, y2), PointF(x8, y2)))
        // This cell has the same corners as the first quad of the first tiling; each tiling is its
        // own list, so one cell can appear in several.
        quads.add(arrayOf(PointF(x0, y0), PointF(x0, y1), PointF(x1, y1), PointF(x1, y0)))
        quads.add(arrayOf(PointF(x1, y1), PointF(x8, y1), PointF(x8, y0), PointF(x1, y0)))
        quads.add(arrayOf(PointF(x8, y0), PointF(x3, y0), PointF(x3, y1), PointF(x8, y1)))
        quads = LayoutGroups.close(quads, elements)
        // Fourth tiling: three cells in the bottom third and three in the top third, with the
        // middle third left whole.
        quads.add(arrayOf(PointF(x0, y0), PointF(x0, y1), PointF(x1, y1), PointF(x1, y0)))
        quads.add(arrayOf(PointF(x1, y1), PointF(x8, y1), PointF(x8, y0), PointF(x1, y0)))
        quads.add(arrayOf(PointF(x8, y0), PointF(x3, y0), PointF(x3, y1), PointF(x8, y1)))
        quads.add(arrayOf(PointF(x0, y2), PointF(x0, y3), PointF(x1, y3), PointF(x1, y2)))
        quads.add(arrayOf(PointF(x8, y2), PointF(x8, y3), PointF(x1, y3), PointF(x1, y2)))
        quads.add(arrayOf(PointF(x8, y3), PointF(x3, y3), PointF(x3, y2), PointF(x8, y2)))
        quads.add(arrayOf(PointF(x0, y1), PointF(x0, y2), PointF(x3, y2), PointF(x3, y1)))
        quads = LayoutGroups.close(quads, elements)
        // Fifth tiling: wide x0-to-x8 cells fill the lower two thirds beside a right column split
        // at y1, under a top row of three.
        quads.add(arrayOf(PointF(x0, y0), PointF(x0, y1), PointF(x8, y1), PointF(x8, y0)))
        quads.add(arrayOf(PointF(x0, y1), PointF(x0, y2), PointF(x8, y2), PointF(x8, y1)))
        quads.add(arrayOf(PointF(x1, y3), PointF(x0, y3), PointF(x0, y2), PointF(x1, y2)))
        quads.add(arrayOf(PointF(x1, y3), PointF(x8, y3), PointF(x8, y2), PointF(x1, y2)))
        quads.add(arrayOf(PointF(x8, y3), PointF(x3, y3), PointF(x3, y2), PointF(x8, y2)))
        quads.add(arrayOf(PointF(x8, y1), PointF(x3, y1), PointF(x3, y2), PointF(x8, y2)))
        quads.add(arrayOf(PointF(x8, y0), PointF(x3, y0), PointF(x3, y1), PointF(x8, y1)))
        quads = LayoutGroups.close(quads, elements)
        // Sixth tiling: a top row of three thirds, with the middle and bottom rows each halved at
        // x6.
        quads.add(arrayOf(PointF(x0, y1), PointF(x0, y2), PointF(x6, y2), PointF(x6, y1)))
        quads.add(arrayOf(PointF(x1, y3), PointF(x0, y3), PointF(x0, y2), PointF(x1, y2)))
        quads.add(arrayOf(PointF(x1, y2), PointF(x1, y3), PointF(x8, y3), PointF(x8, y2)))
        quads.add(arrayOf(PointF(x8, y2), PointF(x3, y2), PointF(x3, y3), PointF(x8, y3)))
        quads.add(arrayOf(PointF(x6, y1), PointF(x3, y1), PointF(x3, y2), PointF(x6, y2)))
        quads.add(arrayOf(PointF(x0, y0), PointF(x0, y1), PointF(x6, y1), PointF(x6, y0)))
        quads.add(arrayOf(PointF(x6, y0), PointF(x3, y0), PointF(x3, y1), PointF(x6, y1)))
        quads = LayoutGroups.close(quads, elements)
        // Seventh tiling: three stacked cells across x0 to x8, and the right column cut at y6, y5
        // and y7 into four cells 150 tall at height 600.
        quads.add(arrayOf(PointF(x0, y2), PointF(x0, y3), PointF(x8, y3), PointF(x8, y2)))
        quads.add(arrayOf(PointF(x0, y1), PointF(x0, y2), PointF(x8, y2), PointF(x8, y1)))
        quads.add(arrayOf(PointF(x0, y0), PointF(x0, y1), PointF(x8, y1), PointF(x8, y0)))
        quads.add(arrayOf(PointF(x3, y3), PointF(x8, y3), PointF(x8, y6), PointF(x3, y6)))
        quads.add(arrayOf(PointF(x3, y6), PointF(x3, y5), PointF(x8, y5), PointF(x8, y6)))
        quads.add(arrayOf(PointF(x3, y5), PointF(x8, y5), PointF(x8, y7), PointF(x3, y7)))
        quads.add(arrayOf(PointF(x3, y7), PointF(x8, y7), PointF(x8, y0), PointF(x3, y0)))
        quads = LayoutGroups.close(quads, elements)
        // Eighth tiling: the top row is split at x8, the middle row at x1 and x8, and the bottom
        // row at x1.
        quads.add(arrayOf(PointF(x0, y2), PointF(x0, y3), PointF(x8, y3), PointF(x8, y2)))
        quads.add(arrayOf(PointF(x8, y2), PointF(x8, y3), PointF(x3, y3), PointF(x3, y2)))
        quads.add(arrayOf(PointF(x0, y1), PointF(x0, y2), PointF(x1, y2), PointF(x1, y1)))
        quads.add(arrayOf(PointF(x1, y2), PointF(x8, y2), PointF(x8, y1), PointF(x1, y1)))
        quads.add(arrayOf(PointF(x8, y1), PointF(x8, y2), PointF(x3, y2), PointF(x3, y1)))
        quads.add(arrayOf(PointF(x0, y0), PointF(x1, y0), PointF(x1, y1), PointF(x0, y1)))
        quads.add(arrayOf(PointF(x3, y0), PointF(x3, y1), PointF(x1, y1), PointF(x1, y0)))
        quads = LayoutGroups.close(quads, elements)
        // Ninth tiling: the block left of x10 is cut at x9 and at y7, giving cells 450 tall above
        // and 150 tall below at height 600, beside a right column of three thirds.
        quads.add(arrayOf(PointF(x0, y7), PointF(x0, y3), PointF(x9, y3), PointF(x9, y7)))
        quads.add(arrayOf(PointF(x9, y7), PointF(x9, y3), PointF(x10, y3), PointF(x10, y7)))
        quads.add(arrayOf(PointF(x0, y0), PointF(x0, y7), PointF(x9, y7), PointF(x9, y0)))
        quads.add(arrayOf(PointF(x9, y0), PointF(x9, y7), PointF(x10, y7), PointF(x10, y0)))
        quads.add(arrayOf(PointF(x10, y3), PointF(x3, y3), PointF(x3, y2), PointF(x10, y2)))
        quads.add(arrayOf(PointF(x3, y2), PointF(x10, y2), PointF(x10, y1), PointF(x3, y1)))
        quads.add(arrayOf(PointF(x10, y0), PointF(x10, y1), PointF(x3, y1), PointF(x3, y0)))
        quads = LayoutGroups.close(quads, elements)
        // Tenth tiling: the same as the ninth but cut at y6, so the cells above are 150 tall and
        // those below are 450 tall.
        quads.add(arrayOf(PointF(x0, y6), PointF(x0, y3), PointF(x9, y3), PointF(x9, y6)))
        quads.add(arrayOf(PointF(x9, y6), PointF(x9, y3), PointF(x10, y3), PointF(x10, y6)))
        quads.add(arrayOf(PointF(x0, y0), PointF(x0, y6), PointF(x9, y6), PointF(x9, y0)))
        quads.add(arrayOf(PointF(x9, y0), PointF(x9, y6), PointF(x10, y6), PointF(x10, y0)))
        quads.add(arrayOf(PointF(x10, y3), PointF(x3, y3), PointF(x3, y2), PointF(x10, y2)))
        quads.add(arrayOf(PointF(x3, y2), PointF(x10, y2), PointF(x10, y1), PointF(x3, y1)))
        quads.add(arrayOf(PointF(x10, y0), PointF(x10, y1), PointF(x3, y1), PointF(x3, y0)))
        // The last tiling skips LayoutGroups.close and goes into elements as a QuadGroup, so
        // adding a tiling means giving the current last one a close call.
        elements.add(QuadGroup(quads))
    }
}
