/*
 * Builds a fixed set of eighteen ways to cut a width × height rectangle into four polygons. Each
 * polygon is an array of PointF corners, and every coordinate is a fraction of width or height.
 * The constructor fills one group at a time. Each finished group goes through LayoutGroups.close
 * with the inherited elements list, and the list that call returns receives the next group's
 * pieces. The last group skips that call and is added to elements directly as a SpriteStrip.
 */
package tiles

import android.graphics.PointF

/**
 * width and height are plain constructor parameters, not properties, so they are read only while
 * init runs. They are Int, and each product such as 0.5f * width is a Float. With width 400 and
 * height 300, 0.5f * width is 200f and 0.3333333f * height is about 100f. A width or height of
 * zero collapses every x or y to 0, which leaves zero-area pieces.
 */
class FourPieceTiles (width: Int, height: Int) : PathParser() {

    /**
     * The blocks below must stay in the order written. Each close call takes the list filled just
     * before it, so moving a block changes which list its pieces go into.
     */
    init   {
        // elements is replaced before the first LayoutGroups.close call, so every group goes into this fresh
        // list and nothing left from the base class is kept.
        elements = ArrayList()
        // Holds the first group only. Each entry is one polygon with its corners in order around
        // its outline. The pieces of a group share their cut lines, so a fraction that is changed
        // in one piece must be changed in every piece that uses the same cut.
        val tileArray = ArrayList<Array<PointF>>()

        // Each group is passed to LayoutGroups.close together with elements; the next group goes into the list it returns.

        // --------------------------------
        // Squares
        // --------------------------------
        tileArray.add(arrayOf(PointF(0f * width, 0.5f * height), PointF(0.5f * width, 0.5f * height),
            PointF(0.5f * width, 0.0f * height), PointF(0f * width, 0.0f * height)))
        // Group 1 is a 2 × 2 grid split at half width and half height. With width 400 and height
        // 300 each piece is 200 × 150, and this one spans y from 150 to 300 at x from 0 to 200.
        tileArray.add(arrayOf(PointF(0f * width, 1.0f * height), PointF(0.5f * width, 1.0f * height),
            PointF(0.5f * width, 0.5f * height), PointF(0f * width, 0.5f * height)))

        tileArray.add(arrayOf(PointF(0.5f * width, 0.5f * height), PointF(1.0f * width, 0.5f * height),
            PointF(1.0f * width, 0.0f * height), PointF(0.5f * width, 0.0f * height)))
        // The other three pieces in this group list their corners in one winding direction, and
        // this one runs the other way round, starting from (0.5 width, height). The area it covers
        // is still x from 0.5 to 1.0 of width and y from 0.5 to 1.0 of height.
        tileArray.add(arrayOf(PointF(0.5f * width, 1.0f * height), PointF(0.5f * width, 0.5f * height),
            PointF(1.0f * width, 0.5f * height), PointF(1.0f * width, 1.0f * height)))

        // From here on only the list returned by close is filled, and tileArray is not added to
        // again.
        val tileArray2 = com.google.android.gms.internal.ads.LayoutGroups.close(tileArray, elements)

        // Group 2 is four full-height strips, each a quarter of the width. With width 400 they run
        // 0–100, 100–200, 200–300 and 300–400.
        tileArray2.add(arrayOf(PointF(0f * width, 1.0f * height), PointF(0.25f * width, 1.0f * height),
            PointF(0.25f * width, 0.0f * height), PointF(0f * width, 0.0f * height)))
        tileArray2.add(arrayOf(PointF(0.25f * width, 1.0f * height), PointF(0.5f * width, 1.0f * height),
            PointF(0.5f * width, 0.0f * height), PointF(0.25f * width, 0.0f * height)))

        tileArray2.add(arrayOf(PointF(0.5f * width, 1.0f * height), PointF(0.75f * width, 1.0f * height),
            PointF(0.75f * width, 0.0f * height), PointF(0.5f * width, 0.0f * height)))
        tileArray2.add(arrayOf(PointF(0.75f * width, 1.0f * height), PointF(1.0f * width, 1.0f * height),
            PointF(1.0f * width, 0.0f * height), PointF(0.75f * width, 0.0f * height)))

        val tileArray3 = com.google.android.gms.internal.ads.LayoutGroups.close(tileArray2, elements)

        // Group 3 is a pinwheel. All four pieces meet at the centre (0.5 width, 0.5 height), and
        // each outer edge is cut a third of the way along: at (0, 1/3 height), (1/3 width,
        // height), (width, 2/3 height) and (2/3 width, 0). With width and height 300 the centre is
        // (150, 150), and this piece is bounded by (0, 300), (0, 100), (150, 150) and (100, 300).
        tileArray3.add(arrayOf(PointF(0.0f, 1.0f * height), PointF(0f * width, 0.3333333f * height),
           PointF(0.5f*width, 0.5f*height),  PointF(0.3333333f * width, 1.0f * height)))

        tileArray3.add(arrayOf(PointF(0.3333333f * width, 1.0f * height),
            PointF(1.0f*width, 1.0f*height), PointF(1.0f*width, 0.6666667f*height),PointF(0.5f*width, 0.5f*height)))

        tileArray3.add(arrayOf(PointF(0.5f*width, 0.5f*height),
            PointF(0.6666667f*width, 0.0f*height), PointF(0f*width, 0.0f*height), PointF(0f*width, 0.3333333f*height)))

        tileArray3.add(arrayOf(PointF(0.6666667f*width, 0.0f*height),PointF(1.0f*width, 0.0f*height),
            PointF(1.0f*width, 0.66667f*height),PointF(0.5f*width, 0.5f*height)))

        val tileArray4 = com.google.android.gms.internal.ads.LayoutGroups.close(tileArray3, elements)

        // Group 4 keeps the thirds on the outer edges but has no single centre point. The cut from
        // (0, 2/3 height) ends at (0.5111083, 0.5333334), and the cut from (width, 1/3 height)
        // ends at (0.4888892, 0.4666667), both given as fractions. Both points lie on the line
        // from (1/3 width, 0) to (2/3 width, height), since x = 1/3 + y/3 gives 0.5111 at y =
        // 0.5333 and 0.4889 at y = 0.4667. The two cuts are parallel: each changes y by 0.1333 of
        // height over 0.5111 of width.
        tileArray4.add(arrayOf(PointF(0f*width, 1.0f * height),PointF(0f*width, 0.6666667f * height),
            PointF(0.5111083f*width, 0.5333334f*height),  PointF(0.6666667f * width, 1.0f * height)))
        tileArray4.add(arrayOf(PointF(0.5111083f*width, 0.5333334f*height),
            PointF(0.3333333f * width, 0.0f*height), PointF(0f*width, 0.0f*height), PointF(0f*width, 0.6666667f*height)))

        // This piece and the next share the cut from (width, 1/3 height) to the second point on
        // the slanted line. Moving that point off the line opens a gap or an overlap with the left
        // pair.
        tileArray4.add(arrayOf(PointF(0.6666667f * width, 1.0f * height),
            PointF(1.0f*width, 1.0f*height), PointF(1.0f*width, 0.3333333f*height),
            PointF(0.4888892f*width, 0.4666667f*height)))
        tileArray4.add(arrayOf(PointF(1.0f*width, 0.0f*height),
            PointF(0.3333333f*width, 0.0f*height), PointF(0.4888892f*width, 0.4666667f*height),
            PointF(1.0f*width, 0.3333333f*height)))

        val tileArray5 = com.google.android.gms.internal.ads.LayoutGroups.close(tileArray4, elements)

        // Group 5 uses the same slanted line, from (1/3 width, 0) to (2/3 width, height), as the
        // only cut on the left, which gives one four-sided piece. The right side is then cut by
        // horizontal lines at 1/3 and 2/3 of height. Their ends on the slant come from x = 1/3 +
        // y/3, which gives 0.4444 at y = 1/3 and 0.5556 at y = 2/3.
        tileArray5.add(arrayOf(PointF(0f*width, 1.0f*height),
            PointF(0f*width, 0.0f*height), PointF(0.3333333f*width, 0.0f*height),
            PointF(0.6666667f*width, 1.0f*height)))

        tileArray5.add(arrayOf(PointF(0.6666667f*width, 1.0f*height),
            PointF(1.0f*width, 1.0f*height), PointF(1.0f*width, 0.6666667f*height),
            PointF(0.5555558f*width, 0.6666667f*height)))

        tileArray5.add(arrayOf(PointF(1.0f*width, 0.6666667f*height),
            PointF(1.0f*width, 0.3333333f*height), PointF(0.4444417f*width, 0.3333333f*height),
            PointF(0.5555558f*width, 0.6666667f*height)))

        tileArray5.add(arrayOf(PointF(1.0f*width, 0.0f*height),
            PointF(0.3333333f*width, 0.0f*height), PointF(0.4444417f*width, 0.3333333f*height),
            PointF(1.0f*width, 0.3333333f*height)))

        val tileArray6 = com.google.android.gms.internal.ads.LayoutGroups.close(tileArray5, elements)

        // Group 6 has two corner squares 0.375 of the size on each side, one at (0, height) and
        // one at (width, 0). With width and height 400 each is 150 × 150. The two remaining pieces
        // fill the rest of the rectangle and meet along the short diagonal from (0.375, 0.625) to
        // (0.625, 0.375).
        tileArray6.add(arrayOf(PointF(0f*width, 1.0f*height),
            PointF(0f*width, 0.625f*height), PointF(0.375f*width, 0.625f*height),
            PointF(0.375f*width, 1.0f*height)))

        tileArray6.add(arrayOf(PointF(1.0f*width, 0.0f*height),
            PointF(0.625f*width, 0.0f*height), PointF(0.625f*width, 0.375f*height),
            PointF(1.0f*width, 0.375f*height)))

        // Not every piece has four corners. This one and the next have five, and so do two pieces
        // of group 7.
        tileArray6.add(arrayOf(PointF(0f*width, 0.0f*height),
            PointF(0f*width, 0.625f*height), PointF(0.375f*width, 0.625f*height),
            PointF(0.625f*width, 0.375f*height), PointF(0.625f*width, 0.0f*height)))

        tileArray6.add(arrayOf(PointF(1.0f*width, 0.375f*height),
            PointF(0.625f*width, 0.375f*height), PointF(0.375f*width, 0.625f*height),
            PointF(0.375f*width, 1.0f*height), PointF(1.0f*width, 1.0f*height)))

        val tileArray7 = com.google.android.gms.internal.ads.LayoutGroups.close(tileArray6, elements)

        // Group 7 is group 6 mirrored by y ↦ height − y. The squares move to (0, 0) and (width,
        // height), and the shared diagonal becomes (0.375, 0.375) to (0.625, 0.625).
        tileArray7.add(arrayOf(PointF(0f*width, 0.375f*height),
            PointF(0f*width, 0.0f*height), PointF(0.375f*width, 0.0f*height),
            PointF(0.375f*width, 0.375f*height)))

        tileArray7.add(arrayOf(PointF(1.0f*width, 1.0f*height),
            PointF(0.625f*width, 1.0f*height), PointF(0.625f*width, 0.625f*height),
            PointF(1.0f*width, 0.625f*height)))

        tileArray7.add(arrayOf(PointF(0f*width, 1.0f*height),
            PointF(0f*width, 0.375f*height), PointF(0.375f*width, 0.375f*height),
            PointF(0.625f*width, 0.625f*height), PointF(0.625f*width, 1.0f*height)))

        tileArray7.add(arrayOf(PointF(1.0f*width, 0.0f*height),
            PointF(1.0f*width, 0.625f*height), PointF(0.625f*width, 0.625f*height),
            PointF(0.375f*width, 0.375f*height), PointF(0.375f*width, 0.0f*height)))

        val tileArray8 = com.google.android.gms.internal.ads.LayoutGroups.close(tileArray7, elements)

        // Group 8 splits the width in half and cuts the two halves at different heights: the left
        // half at 1/3 of height and the right half at 2/3. With height 300 the cuts are at y 100
        // and y 200, so no horizontal line runs across the whole rectangle.
        tileArray8.add(arrayOf(PointF(0f*width, 0.3333333f*height),
            PointF(0.5f*width, 0.3333333f*height), PointF(0.5f*width, 0.0f*height),
            PointF(0f*width, 0.0f*height)))

        tileArray8.add(arrayOf(PointF(0f*width, 1.0f*height),
            PointF(0.5f*width, 1.0f*height), PointF(0.5f*width, 0.3333333f*height),
            PointF(0f*width, 0.3333333f*height)))

        tileArray8.add(arrayOf(PointF(0.5f*width, 1.0f*height),
            PointF(1.0f*width, 1.0f*height), PointF(1.0f*width, 0.6666667f*height),
            PointF(0.5f*width, 0.6666667f*height)))

        tileArray8.add(arrayOf(PointF(1.0f*width, 0.6666667f*height),
            PointF(1.0f*width, 0.0f*height), PointF(0.5f*width, 0.0f*height),
            PointF(0.5f*width, 0.6666667f*height)))

        val tileArray9 = com.google.android.gms.internal.ads.LayoutGroups.close(tileArray8, elements)

        // Group 9 has one horizontal cut at 0.4583333 of height, and each band is split at a
        // different x. The band reaching y = height is split at 0.5416667 of width, and the band
        // from y = 0 at 0.4166667. With width and height 240 these come to y 110, x 130 and x 100.
        tileArray9.add(arrayOf(PointF(0f*width, 1.0f*height),
            PointF(0.5416667f*width, 1.0f*height), PointF(0.5416667f*width, 0.4583333f*height),
            PointF(0f*width, 0.4583333f*height)))

        tileArray9.add(arrayOf(PointF(0.5416667f*width, 1.0f*height),
            PointF(1.0f*width, 1.0f*height), PointF(1.0f*width, 0.4583333f*height),
            PointF(0.5416667f*width, 0.4583333f*height)))

        tileArray9.add(arrayOf(PointF(0f*width, 0.4583333f*height),
            PointF(0f*width, 0.0f*height), PointF(0.4166667f*width, 0.0f*height),
            PointF(0.4166667f*width, 0.4583333f*height)))

        tileArray9.add(arrayOf(PointF(1.0f*width, 0.4583333f*height),
            PointF(1.0f*width, 0.0f*height), PointF(0.4166667f*width, 0.0f*height),
            PointF(0.4166667f*width, 0.4583333f*height)))

        val tileArray10 = com.google.android.gms.internal.ads.LayoutGroups.close(tileArray9, elements)

        // Group 10 is one full-width band from y = 0 to 0.5833333 of height, with the rest split
        // into three equal columns at 1/3 and 2/3 of width. With height 240 the band is 140 deep
        // and the columns are 100 deep.
        tileArray10.add(arrayOf(PointF(0f*width, 0.5833333f*height),
            PointF(0f*width, 0.0f*height), PointF(1.0f*width, 0.0f*height),
            PointF(1.0f*width, 0.5833333f*height)))

        tileArray10.add(arrayOf(PointF(0f*width, 1.0f*height),
            PointF(0f*width, 0.5833333f*height), PointF(0.3333333f*width, 0.5833333f*height),
            PointF(0.3333333f*width, 1.0f*height)))

        tileArray10.add(arrayOf(PointF(0.3333333f*width, 1.0f*height),
            PointF(0.6666667f*width, 1.0f*height), PointF(0.6666667f*width, 0.5833333f*height),
            PointF(0.3333333f*width, 0.5833333f*height)))

        tileArray10.add(arrayOf(PointF(0.6666667f*width, 1.0f*height),
            PointF(1.0f*width, 1.0f*height), PointF(1.0f*width, 0.5833333f*height),
            PointF(0.6666667f*width, 0.5833333f*height)))

        val tileArray11 = com.google.android.gms.internal.ads.LayoutGroups.close(tileArray10, elements)

        // Group 11 is group 10 mirrored by y ↦ height − y. The three equal pieces lie between y =
        // 0 and 0.4166667 of height, and the fourth is the full-width band from there to y =
        // height.
        tileArray11.add(arrayOf(PointF(0f*width, 0.4166667f*height),
            PointF(0.3333333f*width, 0.4166667f*height), PointF(0.3333333f*width, 0.0f*height),
            PointF(0f*width, 0.0f*height)))

        tileArray11.add(arrayOf(PointF(0.3333333f*width, 0.4166667f*height),
            PointF(0.6666667f*width, 0.4166667f*height), PointF(0.6666667f*width, 0.0f*height),
            PointF(0.3333333f*width, 0.0f*height)))

        tileArray11.add(arrayOf(PointF(0.6666667f*width, 0.4166667f*height),
            PointF(1.0f*width, 0.4166667f*height), PointF(1.0f*width, 0.0f*height),
            PointF(0.6666667f*width, 0.0f*height)))

        tileArray11.add(arrayOf(PointF(0f*width, 1.0f*height),
            PointF(0f*width, 0.4166667f*height), PointF(1.0f*width, 0.4166667f*height),
            PointF(1.0f*width, 1.0f*height)))

        val tileArray12 = com.google.android.gms.internal.ads.LayoutGroups.close(tileArray11, elements)

        // Group 12 is laid out in columns. One full-height piece spans x = 0 to 0.5833333 of
        // width, and the column beside it is cut into thirds of height at 1/3 and 2/3.
        tileArray12.add(arrayOf(PointF(0f*width, 1.0f*height),
            PointF(0.5833333f*width, 1.0f*height), PointF(0.5833333f*width, 0.0f*height),
            PointF(0f*width, 0.0f*height)))

        tileArray12.add(arrayOf(PointF(1.0f*width, 0.3333333f*height), PointF(1.0f*width, 0.0f*height),
            PointF(0.5833333f*width, 0.0f*height), PointF(0.5833333f*width, 0.3333333f*height)))

        tileArray12.add(arrayOf(PointF(1.0f*width, 0.3333333f*height),
            PointF(0.5833333f*width, 0.3333333f*height), PointF(0.5833333f*width, 0.6666667f*height),
            PointF(1.0f*width, 0.6666667f*height)))

        tileArray12.add(arrayOf(PointF(0.5833333f*width, 1.0f*height),
            PointF(1.0f*width, 1.0f*height), PointF(1.0f*width, 0.6666667f*height),
            PointF(0.5833333f*width, 0.6666667f*height)))

        val tileArray13 = com.google.android.gms.internal.ads.LayoutGroups.close(tileArray12, elements)

        // Group 13 is group 12 mirrored by x ↦ width − x. The full-height piece starts at
        // 0.4166667 of width, which is 1 − 0.5833333, and the thirds are stacked in the column
        // from x = 0.
        tileArray13.add(arrayOf(PointF(0.4166667f*width, 0.0f*height),
            PointF(0.4166667f*width, 1.0f*height), PointF(1.0f*width, 1.0f*height),
            PointF(1.0f*width, 0.0f*height)))

        tileArray13.add(arrayOf(PointF(0f*width, 1.0f*height),
            PointF(0.4166667f*width, 1.0f*height), PointF(0.4166667f*width, 0.6666667f*height),
            PointF(0f*width, 0.6666667f*height)))

        tileArray13.add(arrayOf(PointF(0.4166667f*width, 0.6666667f*height),
            PointF(0.4166667f*width, 0.3333333f*height), PointF(0f*width, 0.3333333f*height),
            PointF(0f*width, 0.6666667f*height)))

        tileArray13.add(arrayOf(PointF(0.4166667f*width, 0.3333333f*height),
            PointF(0.4166667f*width, 0.0f*height), PointF(0f*width, 0.0f*height),
            PointF(0f*width, 0.3333333f*height)))

        val tileArray14 = com.google.android.gms.internal.ads.LayoutGroups.close(tileArray13, elements)

        // Group 14 is a 2 × 2 grid with uneven cuts: a vertical one at 2/3 of width and a
        // horizontal one at 1/3 of height. With width and height 300 the pieces are 200 × 100, 200
        // × 200, 100 × 200 and 100 × 100, in the order added.
        tileArray14.add(arrayOf(PointF(0.6666667f*width, 0.3333333f*height),
            PointF(0.6666667f*width, 0.0f*height), PointF(0f*width, 0.0f*height),
            PointF(0f*width, 0.3333333f*height)))

        tileArray14.add(arrayOf(PointF(0f*width, 1.0f*height),
            PointF(0.6666667f*width, 1.0f*height), PointF(0.6666667f*width, 0.3333333f*height),
            PointF(0f*width, 0.3333333f*height)))

        tileArray14.add(arrayOf(PointF(0.6666667f*width, 1.0f*height),
            PointF(1.0f*width, 1.0f*height), PointF(1.0f*width, 0.3333333f*height),
            PointF(0.6666667f*width, 0.3333333f*height)))

        tileArray14.add(arrayOf(PointF(0.6666667f*width, 0.0f*height),
            PointF(1.0f*width, 0.0f*height), PointF(1.0f*width, 0.3333333f*height),
            PointF(0.6666667f*width, 0.3333333f*height)))

        val tileArray15 = com.google.android.gms.internal.ads.LayoutGroups.close(tileArray14, elements)

        // Group 15 is the same uneven grid with the cuts at 1/3 of width and 2/3 of height
        // instead. The largest piece is therefore the one added last, from (1/3 width, 0) to
        // (width, 2/3 height).
        tileArray15.add(arrayOf(PointF(0.3333333f*width, 0.6666667f*height),
            PointF(0.3333333f*width, 0.0f*height), PointF(0f*width, 0.0f*height),
            PointF(0f*width, 0.6666667f*height)))

        tileArray15.add(arrayOf(PointF(0f*width, 1.0f*height),
            PointF(0.3333333f*width, 1.0f*height), PointF(0.3333333f*width, 0.6666667f*height),
            PointF(0f*width, 0.6666667f*height)))

        tileArray15.add(arrayOf(PointF(0.3333333f*width, 1.0f*height),
            PointF(1.0f*width, 1.0f*height), PointF(1.0f*width, 0.6666667f*height),
            PointF(0.3333333f*width, 0.6666667f*height)))

        tileArray15.add(arrayOf(PointF(0.3333333f*width, 0.0f*height),
            PointF(1.0f*width, 0.0f*height), PointF(1.0f*width, 0.6666667f*height),
            PointF(0.3333333f*width, 0.6666667f*height)))

        val tileArray16 = com.google.android.gms.internal.ads.LayoutGroups.close(tileArray15, elements)

        // Group 16 starts with a full-width band from y = 0 to 1/3 of height. Below that band, one
        // piece fills x from 0 to 2/3 of width, and the remaining column is cut at 2/3 of height
        // into two pieces.
        tileArray16.add(arrayOf(PointF(0f*width, 0.3333333f*height),
            PointF(0f*width, 0.0f*height), PointF(1.0f*width, 0.0f*height),
            PointF(1.0f*width, 0.3333333f*height)))

        tileArray16.add(arrayOf(PointF(0f*width, 1.0f*height),
            PointF(0.6666667f*width, 1.0f*height), PointF(0.6666667f*width, 0.3333333f*height),
            PointF(0f*width, 0.3333333f*height)))

        tileArray16.add(arrayOf(PointF(0.6666667f*width, 1.0f*height),
            PointF(1.0f*width, 1.0f*height), PointF(1.0f*width, 0.6666667f*height),
            PointF(0.6666667f*width, 0.6666667f*height)))

        tileArray16.add(arrayOf(PointF(0.6666667f*width, 0.6666667f*height),
            PointF(0.6666667f*width, 0.3333333f*height), PointF(1.0f*width, 0.3333333f*height),
            PointF(1.0f*width, 0.6666667f*height)))

        val tileArray17 = com.google.android.gms.internal.ads.LayoutGroups.close(tileArray16, elements)

        // Group 17 is group 16 turned half a turn about the centre: each point (x, y) becomes
        // (width − x, height − y). The full-width band therefore reaches y = height, and the two
        // small pieces sit in the column from x = 0.
        tileArray17.add(arrayOf(PointF(0f*width, 1.0f*height),
            PointF(0f*width, 0.6666667f*height), PointF(1.0f*width, 0.6666667f*height),
            PointF(1.0f*width, 1.0f*height)))

        tileArray17.add(arrayOf(PointF(1.0f*width, 0.6666667f*height),
            PointF(1.0f*width, 0.0f*height), PointF(0.3333333f*width, 0.0f*height),
            PointF(0.3333333f*width, 0.6666667f*height)))

        tileArray17.add(arrayOf(PointF(0f*width, 0.6666667f*height),
            PointF(0.3333333f*width, 0.6666667f*height), PointF(0.3333333f*width, 0.3333333f*height),
            PointF(0f*width, 0.3333333f*height)))

        tileArray17.add(arrayOf(PointF(0f*width, 0.0f*height),
            PointF(0.3333333f*width, 0.0f*height), PointF(0.3333333f*width, 0.3333333f*height),
            PointF(0f*width, 0.3333333f*height)))

        val tileArray18 = com.google.android.gms.internal.ads.LayoutGroups.close(tileArray17, elements)

        // Group 18 has full-width bands a quarter of height deep along both y = 0 and y = height.
        // The middle half is split at half width into two pieces. With width and height 400 the
        // bands are 400 × 100 and the middle pieces are 200 × 200.
        tileArray18.add(arrayOf(PointF(0f*width, 1.0f*height),
            PointF(0f*width, 0.75f*height), PointF(1.0f*width, 0.75f*height),
            PointF(1.0f*width, 1.0f*height)))

        tileArray18.add(arrayOf(PointF(0f*width, 0.25f*height),
            PointF(0f*width, 0.0f*height), PointF(1.0f*width, 0.0f*height),
            PointF(1.0f*width, 0.25f*height)))

        tileArray18.add(arrayOf(PointF(0f*width, 0.75f * height),
            PointF(0f*width, 0.25f*height), PointF(0.5f*width, 0.25f*height),
            PointF(0.5f*width, 0.75f*height)))

        // This is the fourth piece of group 18, so tileArray18 holds the whole group when it is
        // handed to SpriteStrip below.
        tileArray18.add(arrayOf(PointF(0.5f*width, 0.75f*height),
            PointF(0.5f*width, 0.25f*height), PointF(1.0f*width, 0.25f*height),
            PointF(1.0f*width, 0.75f*height)))

        // Only this last group is wrapped in a SpriteStrip here; every earlier group goes through
        // LayoutGroups.close instead.
        elements.add(SpriteStrip(tileArray18))

    }

}
