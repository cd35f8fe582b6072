/*
 * Builds twenty-one groups of five polygons from a pixel width and height, each polygon an array
 * of PointF corners scaled to those dimensions. All of it happens in the constructor, one group
 * after another. Each group is filled into a list, and that list goes with the shared mElements to
 * LayoutGroups.close, or is first wrapped in a SpriteStrip and passed to LayoutStrips.add. The
 * list either helper returns is where the next group is built, and the final group is wrapped and
 * appended to mElements directly. Since mElements is the inherited elements property, the whole
 * build writes into state the superclass owns.
 */
package tiles

import android.graphics.PointF

import java.util.ArrayList

// Builds the tile layouts. Coordinates are fractions of the tile size; every finished
// group of polygons is stored in mElements as one SpriteStrip.
class FivePieceTiles(width: Int, height: Int) : PathParser() {
    // mElements is this file's name for the elements list that createForType reads.
    private var mElements: ArrayList<SpriteStrip>
        get() = elements
        set(value) { elements = value }

    /**
     * Runs after PathParser's constructor, so the list assigned here replaces whatever elements
     * held before. It must exist before the first helper call below receives it.
     */
    init {
        mElements = ArrayList()
        // Width and height become floats once, so every corner below is a Float product. With
        // width 240 and height 120, r is 240 and b is 120, while l and t are always 0 because they
        // are multiplied by zero.
        val w = width.toFloat()
        val h = height.toFloat()
        val l = w * 0f
        val t = 0f * h
        val r = 1f * w
        val b = h * 1f

        // These 7/24 and 17/24 edges are used only by the first group. With width 240 they fall at
        // 70 and 170.
        val y17of24 = h * 0.7083333f
        val x17of24 = 0.7083333f * w
        val x7of24 = w * 0.2916667f
        val y7of24 = 0.2916667f * h

        val yHalf = h * 0.5f
        val xHalf = 0.5f * w
        val x1of5 = w * 0.2f
        val y1of5 = h * 0.2f
        val x4of5 = 0.8f * w
        val y4of5 = h * 0.8f
        // With width 180, x7of18 is about 70 and x11of18 about 110.
        val x7of18 = w * 0.3888917f
        val y7of18 = 0.3888917f * h
        val x11of18 = w * 0.6111109f
        val y11of18 = h * 0.6110833f
        // The lower-right corner of the second group's octagon uses this pair rather than x11of18
        // and y11of18. The fourth outer piece uses the same pair, so those two pieces share that
        // vertex exactly.
        val xCorner = w * 0.6111084f
        val yCorner = h * 0.6111084f

        // The thirds, quarters and twelfths below are shared across the later rectangular groups.
        // With height 120, y1of3 is 40 and y2of3 is 80.
        val y1of3 = h * 0.3333333f
        val y2of3 = 0.6666667f * h
        val x1of3 = w * 0.3333333f
        val x2of3 = w * 0.6666667f

        val x1of4 = w * 0.25f
        val y1of4 = 0.25f * h
        val x3of4 = w * 0.75f
        val y3of4 = h * 0.75f

        // x5of12 sits left of xHalf and x7of12 right of it, which staggers the splits in several
        // groups. Width 240 gives 100 and 140.
        val x7of12 = w * 0.5833333f
        val x5of12 = 0.4166667f * w
        val y5of12 = h * 0.4166667f

        // The first group is a pinwheel of four strips around a centre square. Each strip runs
        // from a tile edge to the 7/24 or 17/24 line, so the five pieces cover the rectangle
        // without overlap.
        val shapes = ArrayList<Array<PointF>>()
        shapes.add(arrayOf(PointF(l, b), PointF(l, y17of24), PointF(x17of24, y17of24), PointF(x17of24, b)))
        shapes.add(arrayOf(PointF(l, t), PointF(x7of24, t), PointF(x7of24, y17of24), PointF(l, y17of24)))
        shapes.add(arrayOf(PointF(r, t), PointF(r, y7of24), PointF(x7of24, y7of24), PointF(x7of24, t)))
        shapes.add(arrayOf(PointF(x17of24, b), PointF(r, b), PointF(r, y7of24), PointF(x17of24, y7of24)))
        // The centre square spans 7/24 to 17/24 on both axes, so its sides are the inner edges of
        // all four strips.
        shapes.add(arrayOf(PointF(x7of24, y17of24), PointF(x7of24, y7of24), PointF(x17of24, y7of24), PointF(x17of24, y17of24)))

        // The filled group and mElements go to the helper together. New polygons are added only to
        // the list it returns, so reordering these calls changes which group each polygon joins.
        val shapes1 = com.google.android.gms.internal.ads.LayoutGroups.close(shapes, mElements)
        // The second group has four hexagons, one per quadrant, around a central octagon. The
        // octagon's eight corners are the hexagons' inner vertices: the fifth-line points on the
        // midlines and the 7/18 and 11/18 diagonal points.
        shapes1.add(arrayOf(PointF(l, t), PointF(l, yHalf), PointF(x1of5, yHalf),
            PointF(x7of18, y7of18), PointF(xHalf, y1of5), PointF(xHalf, t)))
        shapes1.add(arrayOf(PointF(xHalf, t), PointF(r, t), PointF(r, yHalf),
            PointF(x4of5, yHalf), PointF(x11of18, y7of18), PointF(xHalf, y1of5)))
        shapes1.add(arrayOf(PointF(l, b), PointF(l, yHalf), PointF(x1of5, yHalf),
            PointF(x7of18, y11of18), PointF(xHalf, y4of5), PointF(xHalf, b)))
        shapes1.add(arrayOf(PointF(xHalf, b), PointF(xHalf, y4of5),
            PointF(xCorner, yCorner), PointF(x4of5, yHalf), PointF(r, yHalf), PointF(r, b)))
        // The octagon lists its corners from bottom, round through left, top and right, reusing
        // exactly the variables the hexagons use so the shared edges match.
        shapes1.add(arrayOf(PointF(xHalf, y4of5), PointF(x7of18, y11of18), PointF(x1of5, yHalf), PointF(x7of18, y7of18),
            PointF(xHalf, y1of5), PointF(x11of18, y7of18), PointF(x4of5, yHalf), PointF(xCorner, yCorner)))

        val shapes2 = com.google.android.gms.internal.ads.LayoutGroups.close(shapes1, mElements)
        // The third group splits the left half at yHalf into two quarters and the right half into
        // thirds at y1of3 and y2of3.
        shapes2.add(arrayOf(PointF(l, b), PointF(xHalf, b), PointF(xHalf, yHalf), PointF(l, yHalf)))
        shapes2.add(arrayOf(PointF(l, t), PointF(l, yHalf), PointF(xHalf, yHalf), PointF(xHalf, t)))
        shapes2.add(arrayOf(PointF(xHalf, b), PointF(r, b), PointF(r, y2of3), PointF(xHalf, y2of3)))
        shapes2.add(arrayOf(PointF(r, t), PointF(xHalf, t), PointF(xHalf, y1of3), PointF(r, y1of3)))
        shapes2.add(arrayOf(PointF(r, y2of3), PointF(r, y1of3), PointF(xHalf, y1of3), PointF(xHalf, y2of3)))

        val shapes3 = com.google.android.gms.internal.ads.LayoutGroups.close(shapes2, mElements)
        // The fourth group is the four quadrants plus a square from 1/4 to 3/4 that overlaps all
        // of them, so these five pieces do not form a partition.
        shapes3.add(arrayOf(PointF(l, yHalf), PointF(xHalf, yHalf), PointF(xHalf, t), PointF(l, t)))
        shapes3.add(arrayOf(PointF(l, b), PointF(xHalf, b), PointF(xHalf, yHalf), PointF(l, yHalf)))
        shapes3.add(arrayOf(PointF(xHalf, yHalf), PointF(r, yHalf), PointF(r, t), PointF(xHalf, t)))
        shapes3.add(arrayOf(PointF(xHalf, b), PointF(xHalf, yHalf), PointF(r, yHalf), PointF(r, b)))
        shapes3.add(arrayOf(PointF(x1of4, y1of4), PointF(x1of4, y3of4), PointF(x3of4, y3of4), PointF(x3of4, y1of4)))
        // This group is wrapped in a SpriteStrip here, with its selection set, before
        // LayoutStrips.add receives it. The neighbouring groups go to LayoutGroups.close as plain
        // lists.
        val strip = SpriteStrip(shapes3)
        // Index 4 is the fifth polygon added above, the centre square.
        strip.setSelectedIndex(4)

        val shapes4 = com.appsflyer.internal.LayoutStrips.add(mElements, strip)
        // The fifth group splits the bottom half into left and right halves and the top half into
        // three equal columns at x1of3 and x2of3.
        shapes4.add(arrayOf(PointF(l, b), PointF(l, yHalf), PointF(xHalf, yHalf), PointF(xHalf, b)))
        shapes4.add(arrayOf(PointF(r, b), PointF(r, yHalf), PointF(xHalf, yHalf), PointF(xHalf, b)))
        shapes4.add(arrayOf(PointF(l, t), PointF(l, yHalf), PointF(x1of3, yHalf), PointF(x1of3, t)))
        shapes4.add(arrayOf(PointF(x2of3, t), PointF(x1of3, t), PointF(x1of3, yHalf), PointF(x2of3, yHalf)))
        shapes4.add(arrayOf(PointF(r, t), PointF(x2of3, t), PointF(x2of3, yHalf), PointF(r, yHalf)))

        val shapes5 = com.google.android.gms.internal.ads.LayoutGroups.close(shapes4, mElements)
        // The sixth group is the quadrants again, with a larger overlapping centre square from 1/5
        // to 4/5; width 240 gives 48 to 192.
        shapes5.add(arrayOf(PointF(l, yHalf), PointF(xHalf, yHalf), PointF(xHalf, t), PointF(l, t)))
        shapes5.add(arrayOf(PointF(l, b), PointF(xHalf, b), PointF(xHalf, yHalf), PointF(l, yHalf)))
        shapes5.add(arrayOf(PointF(xHalf, yHalf), PointF(r, yHalf), PointF(r, t), PointF(xHalf, t)))
        shapes5.add(arrayOf(PointF(xHalf, b), PointF(xHalf, yHalf), PointF(r, yHalf), PointF(r, b)))
        shapes5.add(arrayOf(PointF(x1of5, y1of5), PointF(x1of5, y4of5), PointF(x4of5, y4of5), PointF(x4of5, y1of5)))
        val strip1 = SpriteStrip(shapes5)
        // Pairs polygon index 4, the centre square, with the integer shown, while the selection is
        // index 0, the top-left quadrant.
        strip1.sprites.add(IntPair(4, 2131231334))
        strip1.setSelectedIndex(0)

        val shapes7 = com.appsflyer.internal.LayoutStrips.add(mElements, strip1)
        // The seventh group is five congruent diamonds, one centred and one inside each quadrant,
        // with corners on the quarter and half lines. Neighbours share an edge: the centre and
        // top-left diamonds both run from (1/4, 1/2) to (1/2, 1/4). The tile corners stay
        // uncovered.
        shapes7.add(arrayOf(PointF(xHalf, y1of4), PointF(x1of4, yHalf), PointF(xHalf, y3of4), PointF(x3of4, yHalf)))
        shapes7.add(arrayOf(PointF(x1of4, t), PointF(l, y1of4), PointF(x1of4, yHalf), PointF(xHalf, y1of4)))
        shapes7.add(arrayOf(PointF(x3of4, t), PointF(xHalf, y1of4), PointF(x3of4, yHalf), PointF(r, y1of4)))
        shapes7.add(arrayOf(PointF(x1of4, yHalf), PointF(l, y3of4), PointF(x1of4, b), PointF(xHalf, y3of4)))
        shapes7.add(arrayOf(PointF(x3of4, yHalf), PointF(xHalf, y3of4), PointF(x3of4, b), PointF(r, y3of4)))

        val shapes8 = com.google.android.gms.internal.ads.LayoutGroups.close(shapes7, mElements)
        // The eighth group repeats the fourth group's geometry with the 1/4 to 3/4 centre square.
        // As in the sixth group, it attaches a value to index 4 and selects index 0.
        shapes8.add(arrayOf(PointF(l, yHalf), PointF(xHalf, yHalf), PointF(xHalf, t), PointF(l, t)))
        shapes8.add(arrayOf(PointF(l, b), PointF(xHalf, b), PointF(xHalf, yHalf), PointF(l, yHalf)))
        shapes8.add(arrayOf(PointF(xHalf, yHalf), PointF(r, yHalf), PointF(r, t), PointF(xHalf, t)))
        shapes8.add(arrayOf(PointF(xHalf, b), PointF(xHalf, yHalf), PointF(r, yHalf), PointF(r, b)))
        shapes8.add(arrayOf(PointF(x1of4, y1of4), PointF(x1of4, y3of4), PointF(x3of4, y3of4), PointF(x3of4, y1of4)))
        val strip2 = SpriteStrip(shapes8)
        strip2.sprites.add(IntPair(4, 2131231329))
        strip2.setSelectedIndex(0)

        val shapes10 = com.appsflyer.internal.LayoutStrips.add(mElements, strip2)
        // The ninth group is three bands by thirds of height: the bottom band splits at x1of3, the
        // middle stays whole and the top splits at x2of3, so the two splits are staggered.
        shapes10.add(arrayOf(PointF(l, b), PointF(l, y2of3), PointF(x1of3, y2of3), PointF(x1of3, b)))
        shapes10.add(arrayOf(PointF(r, b), PointF(r, y2of3), PointF(x1of3, y2of3), PointF(x1of3, b)))
        shapes10.add(arrayOf(PointF(l, y1of3), PointF(r, y1of3), PointF(r, y2of3), PointF(l, y2of3)))
        shapes10.add(arrayOf(PointF(l, y1of3), PointF(l, t), PointF(x2of3, t), PointF(x2of3, y1of3)))
        shapes10.add(arrayOf(PointF(x2of3, t), PointF(r, t), PointF(r, y1of3), PointF(x2of3, y1of3)))

        val shapes11 = com.google.android.gms.internal.ads.LayoutGroups.close(shapes10, mElements)
        // The tenth group mirrors the ninth: the bottom splits at x2of3 and the top at x1of3.
        shapes11.add(arrayOf(PointF(l, b), PointF(l, y2of3), PointF(x2of3, y2of3), PointF(x2of3, b)))
        shapes11.add(arrayOf(PointF(r, b), PointF(r, y2of3), PointF(x2of3, y2of3), PointF(x2of3, b)))
        shapes11.add(arrayOf(PointF(l, y1of3), PointF(r, y1of3), PointF(r, y2of3), PointF(l, y2of3)))
        shapes11.add(arrayOf(PointF(l, y1of3), PointF(l, t), PointF(x1of3, t), PointF(x1of3, y1of3)))
        shapes11.add(arrayOf(PointF(x1of3, t), PointF(r, t), PointF(r, y1of3), PointF(x1of3, y1of3)))

        val shapes12 = com.google.android.gms.internal.ads.LayoutGroups.close(shapes11, mElements)
        // The eleventh group splits a left column a third wide at yHalf. To its right sit a block
        // 2/3 wide and 2/3 high on top and two pieces a third wide below.
        shapes12.add(arrayOf(PointF(l, b), PointF(x1of3, b), PointF(x1of3, yHalf), PointF(l, yHalf)))
        shapes12.add(arrayOf(PointF(l, t), PointF(l, yHalf), PointF(x1of3, yHalf), PointF(x1of3, t)))
        shapes12.add(arrayOf(PointF(r, y2of3), PointF(r, t), PointF(x1of3, t), PointF(x1of3, y2of3)))
        shapes12.add(arrayOf(PointF(x1of3, b), PointF(x1of3, y2of3), PointF(x2of3, y2of3), PointF(x2of3, b)))
        shapes12.add(arrayOf(PointF(r, b), PointF(r, y2of3), PointF(x2of3, y2of3), PointF(x2of3, b)))

        val shapes13 = com.google.android.gms.internal.ads.LayoutGroups.close(shapes12, mElements)
        // The twelfth group is like the eleventh, except the left column splits at y1of3, giving a
        // short top piece and a tall one from 1/3 down to the bottom.
        shapes13.add(arrayOf(PointF(l, b), PointF(x1of3, b), PointF(x1of3, y1of3), PointF(l, y1of3)))
        shapes13.add(arrayOf(PointF(l, t), PointF(l, y1of3), PointF(x1of3, y1of3), PointF(x1of3, t)))
        shapes13.add(arrayOf(PointF(r, y2of3), PointF(r, t), PointF(x1of3, t), PointF(x1of3, y2of3)))
        shapes13.add(arrayOf(PointF(x1of3, b), PointF(x1of3, y2of3), PointF(x2of3, y2of3), PointF(x2of3, b)))
        shapes13.add(arrayOf(PointF(r, b), PointF(r, y2of3), PointF(x2of3, y2of3), PointF(x2of3, b)))

        val shapes14 = com.google.android.gms.internal.ads.LayoutGroups.close(shapes13, mElements)
        // In the thirteenth group, a bottom-left block runs from x 0 to 7/12 and y 1/3 to 1, and
        // the right side holds two stacked pieces. The top band splits at x5of12 rather than
        // x7of12.
        shapes14.add(arrayOf(PointF(l, b), PointF(x7of12, b), PointF(x7of12, y1of3), PointF(l, y1of3)))
        shapes14.add(arrayOf(PointF(x7of12, b), PointF(r, b), PointF(r, y2of3), PointF(x7of12, y2of3)))
        shapes14.add(arrayOf(PointF(r, y1of3), PointF(x7of12, y1of3), PointF(x7of12, y2of3), PointF(r, y2of3)))
        shapes14.add(arrayOf(PointF(r, t), PointF(x5of12, t), PointF(x5of12, y1of3), PointF(r, y1of3)))
        shapes14.add(arrayOf(PointF(l, t), PointF(x5of12, t), PointF(x5of12, y1of3), PointF(l, y1of3)))

        val shapes15 = com.google.android.gms.internal.ads.LayoutGroups.close(shapes14, mElements)
        // The fourteenth group is a full-height left third, then a two-by-two grid over x 1/3 to 1
        // split at x2of3 and yHalf.
        shapes15.add(arrayOf(PointF(l, b), PointF(x1of3, b), PointF(x1of3, t), PointF(l, t)))
        shapes15.add(arrayOf(PointF(x2of3, t), PointF(x1of3, t), PointF(x1of3, yHalf), PointF(x2of3, yHalf)))
        shapes15.add(arrayOf(PointF(r, t), PointF(x2of3, t), PointF(x2of3, yHalf), PointF(r, yHalf)))
        shapes15.add(arrayOf(PointF(x2of3, b), PointF(x2of3, yHalf), PointF(x1of3, yHalf), PointF(x1of3, b)))
        shapes15.add(arrayOf(PointF(r, b), PointF(r, yHalf), PointF(x2of3, yHalf), PointF(x2of3, b)))

        val shapes16 = com.google.android.gms.internal.ads.LayoutGroups.close(shapes15, mElements)
        // The fifteenth group has a top band 5/12 high in three equal columns. Below it, the rest
        // splits at x2of3 into a wide piece and a narrow one.
        shapes16.add(arrayOf(PointF(l, t), PointF(l, y5of12), PointF(x1of3, y5of12), PointF(x1of3, t)))
        shapes16.add(arrayOf(PointF(x2of3, t), PointF(x2of3, y5of12), PointF(x1of3, y5of12), PointF(x1of3, t)))
        shapes16.add(arrayOf(PointF(r, t), PointF(x2of3, t), PointF(x2of3, y5of12), PointF(r, y5of12)))
        shapes16.add(arrayOf(PointF(l, b), PointF(x2of3, b), PointF(x2of3, y5of12), PointF(l, y5of12)))
        shapes16.add(arrayOf(PointF(r, b), PointF(r, y5of12), PointF(x2of3, y5of12), PointF(x2of3, b)))

        val shapes17 = com.google.android.gms.internal.ads.LayoutGroups.close(shapes16, mElements)
        // The sixteenth group is a left block from 0 to 7/12 at full height and a right column cut
        // into four quarter-height pieces; height 120 puts the cuts at 30, 60 and 90.
        shapes17.add(arrayOf(PointF(l, b), PointF(l, t), PointF(x7of12, t), PointF(x7of12, b)))
        shapes17.add(arrayOf(PointF(r, t), PointF(x7of12, t), PointF(x7of12, y1of4), PointF(r, y1of4)))
        shapes17.add(arrayOf(PointF(x7of12, y1of4), PointF(x7of12, yHalf), PointF(r, yHalf), PointF(r, y1of4)))
        shapes17.add(arrayOf(PointF(x7of12, yHalf), PointF(x7of12, y3of4), PointF(r, y3of4), PointF(r, yHalf)))
        shapes17.add(arrayOf(PointF(r, b), PointF(r, y3of4), PointF(x7of12, y3of4), PointF(x7of12, b)))

        val shapes18 = com.google.android.gms.internal.ads.LayoutGroups.close(shapes17, mElements)
        // The seventeenth group is a full-width top third, then the middle and bottom thirds each
        // split at xHalf.
        shapes18.add(arrayOf(PointF(l, y1of3), PointF(l, t), PointF(r, t), PointF(r, y1of3)))
        shapes18.add(arrayOf(PointF(l, y1of3), PointF(l, y2of3), PointF(xHalf, y2of3), PointF(xHalf, y1of3)))
        shapes18.add(arrayOf(PointF(xHalf, y2of3), PointF(r, y2of3), PointF(r, y1of3), PointF(xHalf, y1of3)))
        shapes18.add(arrayOf(PointF(l, b), PointF(xHalf, b), PointF(xHalf, y2of3), PointF(l, y2of3)))
        shapes18.add(arrayOf(PointF(xHalf, b), PointF(r, b), PointF(r, y2of3), PointF(xHalf, y2of3)))

        val shapes19 = com.google.android.gms.internal.ads.LayoutGroups.close(shapes18, mElements)
        // The eighteenth group is the seventeenth flipped vertically: the top and middle thirds
        // are halved and the bottom third is full width.
        shapes19.add(arrayOf(PointF(l, t), PointF(l, y1of3), PointF(xHalf, y1of3), PointF(xHalf, t)))
        shapes19.add(arrayOf(PointF(xHalf, y1of3), PointF(r, y1of3), PointF(r, t), PointF(xHalf, t)))
        shapes19.add(arrayOf(PointF(l, y2of3), PointF(xHalf, y2of3), PointF(xHalf, y1of3), PointF(l, y1of3)))
        shapes19.add(arrayOf(PointF(xHalf, y2of3), PointF(r, y2of3), PointF(r, y1of3), PointF(xHalf, y1of3)))
        shapes19.add(arrayOf(PointF(l, b), PointF(l, y2of3), PointF(r, y2of3), PointF(r, b)))

        val shapes20 = com.google.android.gms.internal.ads.LayoutGroups.close(shapes19, mElements)
        // In the nineteenth group, the middle third splits at x5of12, the bottom third stays whole
        // and the top third splits at x7of12.
        shapes20.add(arrayOf(PointF(l, y2of3), PointF(x5of12, y2of3), PointF(x5of12, y1of3), PointF(l, y1of3)))
        shapes20.add(arrayOf(PointF(x5of12, y2of3), PointF(r, y2of3), PointF(r, y1of3), PointF(x5of12, y1of3)))
        shapes20.add(arrayOf(PointF(l, b), PointF(l, y2of3), PointF(r, y2of3), PointF(r, b)))
        shapes20.add(arrayOf(PointF(l, y1of3), PointF(l, t), PointF(x7of12, t), PointF(x7of12, y1of3)))
        shapes20.add(arrayOf(PointF(r, y1of3), PointF(r, t), PointF(x7of12, t), PointF(x7of12, y1of3)))

        val shapes21 = com.google.android.gms.internal.ads.LayoutGroups.close(shapes20, mElements)
        // In the twentieth group, the top third splits at x7of12, the bottom third at x5of12, and
        // the middle third stays whole.
        shapes21.add(arrayOf(PointF(l, y1of3), PointF(l, t), PointF(x7of12, t), PointF(x7of12, y1of3)))
        shapes21.add(arrayOf(PointF(r, y1of3), PointF(r, t), PointF(x7of12, t), PointF(x7of12, y1of3)))
        shapes21.add(arrayOf(PointF(l, b), PointF(l, y2of3), PointF(x5of12, y2of3), PointF(x5of12, b)))
        shapes21.add(arrayOf(PointF(x5of12, y2of3), PointF(r, y2of3), PointF(r, b), PointF(x5of12, b)))
        shapes21.add(arrayOf(PointF(l, y2of3), PointF(l, y1of3), PointF(r, y1of3), PointF(r, y2of3)))

        val shapes22 = com.google.android.gms.internal.ads.LayoutGroups.close(shapes21, mElements)
        // The twenty-first group halves the top and bottom thirds at xHalf around a whole middle
        // band.
        shapes22.add(arrayOf(PointF(l, b), PointF(l, y2of3), PointF(xHalf, y2of3), PointF(xHalf, b)))
        shapes22.add(arrayOf(PointF(r, b), PointF(r, y2of3), PointF(xHalf, y2of3), PointF(xHalf, b)))
        shapes22.add(arrayOf(PointF(l, y1of3), PointF(r, y1of3), PointF(r, y2of3), PointF(l, y2of3)))
        shapes22.add(arrayOf(PointF(l, y1of3), PointF(l, t), PointF(xHalf, t), PointF(xHalf, y1of3)))
        shapes22.add(arrayOf(PointF(xHalf, t), PointF(r, t), PointF(r, y1of3), PointF(xHalf, y1of3)))
        // This last group bypasses both helpers and is wrapped and appended straight onto
        // mElements.
        mElements.add(SpriteStrip(shapes22))
    }
}
