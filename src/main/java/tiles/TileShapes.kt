/*
 * Builds a fixed catalog of tile layouts for a w by h area inside the init block. Each layout is
 * three quadrilaterals whose corners are fractions of the width and height. Each list is filled
 * with three polygons and then goes one of two ways: it is wrapped in a SpriteStrip (sometimes
 * with sprite entries and a selected index) and passed with elements to LayoutStrips.add, or it is
 * passed as it is with elements to LayoutGroups.close. The list that either call returns is cast
 * to a mutable list and receives the next layout. elements is reset first and threaded through
 * every call, so the order of these steps fixes the order of the layouts.
 */
package tiles

import android.graphics.PointF

/**
 * Tile layouts for a [w] x [h] area. Each layout is a list of quadrilaterals,
 * given as four corner points in pixel coordinates.
 */
class TileShapes(w: Int, h: Int) : PathParser() {

    /**
     * Every coordinate is a fraction of the size, so the layouts scale with w and h; for w = 300
     * and h = 200, thirdX is about 100, twoThirdsX about 200, insetLeft 60, insetRight 240,
     * insetTop 40 and insetBottom 160.
     */
    init {
        // elements is replaced with a fresh list before any layout is built; it is then passed to
        // each helper call below and receives the last strip directly at the end.
        elements = ArrayList()
        val width = w.toFloat()
        val height = h.toFloat()
        // left and top are always 0, and right and bottom equal the full size.
        val left = 0.0f * width
        val right = 1.0f * width
        val top = height * 0.0f
        val bottom = height * 1.0f
        // 0.3333333f and 0.6666667f are float approximations of one and two thirds, so shared
        // edges line up between polygons only because the same variables are reused.
        val thirdX = 0.3333333f * width
        val twoThirdsX = 0.6666667f * width
        val midX = 0.5f * width
        val midY = height * 0.5f
        val insetLeft = width * 0.2f
        val insetTop = 0.2f * height
        val insetBottom = height * 0.8f
        val insetRight = width * 0.8f
        // splitX58 lies to the right of splitX42, so where both are used the right-hand rectangle
        // overlaps the left column; with w = 300 the overlap runs from x 126 to 174.
        val splitX58 = 0.58f * width
        val splitX42 = 0.42f * width
        val quarterY = 0.25f * height
        val threeQuartersY = height * 0.75f
        val thirdY = 0.3333333f * height
        val twoThirdsY = 0.6666667f * height

        // The first layout is three full-height columns: centre, left, right. Corner order differs
        // between polygons (this one starts bottom-left and goes up, the next starts bottom-left
        // and goes right), so nothing downstream can count on a fixed winding.
        val shapes = ArrayList<Array<PointF>>()
        shapes.add(arrayOf(PointF(thirdX, bottom), PointF(thirdX, top), PointF(twoThirdsX, top), PointF(twoThirdsX, bottom)))
        shapes.add(arrayOf(PointF(left, bottom), PointF(thirdX, bottom), PointF(thirdX, top), PointF(left, top)))
        shapes.add(arrayOf(PointF(twoThirdsX, bottom), PointF(right, bottom), PointF(right, top), PointF(twoThirdsX, top)))

        // The three columns go to LayoutGroups.close with no SpriteStrip, and the returned list is
        // cast so the next layout can be appended to it.
        val shapes1 = com.google.android.gms.internal.ads.LayoutGroups.close(shapes, elements)
        (shapes1 as MutableList<Array<PointF>>).add(arrayOf(PointF(left, top), PointF(left, midY), PointF(right, midY), PointF(right, top)))
        shapes1.add(arrayOf(PointF(left, midY), PointF(left, bottom), PointF(right, bottom), PointF(right, midY)))
        // This centred rectangle covers the middle 60 percent on each axis over the top and bottom
        // halves. After three appends the list holds at least three polygons, so the
        // setSelectedIndex(0) call below is always in range and never ignored.
        shapes1.add(arrayOf(PointF(insetLeft, insetTop), PointF(insetLeft, insetBottom), PointF(insetRight, insetBottom), PointF(insetRight, insetTop)))
        val sprite1 = SpriteStrip(shapes1)
        sprite1.sprites.add(IntPair(2, 2131231329))
        sprite1.setSelectedIndex(0)

        // In every step before the last, a layout wrapped in a SpriteStrip goes through
        // LayoutStrips.add, and a bare list goes through LayoutGroups.close.
        val shapes2 = com.appsflyer.internal.LayoutStrips.add(elements, sprite1)
        (shapes2 as MutableList<Array<PointF>>).add(arrayOf(PointF(left, top), PointF(left, midY), PointF(splitX58, midY), PointF(splitX58, top)))
        shapes2.add(arrayOf(PointF(left, midY), PointF(left, bottom), PointF(splitX58, bottom), PointF(splitX58, midY)))
        shapes2.add(arrayOf(PointF(splitX42, quarterY), PointF(splitX42, threeQuartersY), PointF(right, threeQuartersY), PointF(right, quarterY)))
        val sprite2 = SpriteStrip(shapes2)
        val sprites2 = sprite2.sprites
        // sprite2 gets three entries with first values 0, 1 and 2 and the same second value. It
        // has no selection call, so its selectedIndex stays at the default -1.
        sprites2.add(IntPair(0, 2131231335))
        sprites2.add(IntPair(1, 2131231335))
        sprites2.add(IntPair(2, 2131231335))

        val shapes3 = com.appsflyer.internal.LayoutStrips.add(elements, sprite2)
        (shapes3 as MutableList<Array<PointF>>).add(arrayOf(PointF(left, top), PointF(left, bottom), PointF(midX, bottom), PointF(midX, top)))
        shapes3.add(arrayOf(PointF(midX, top), PointF(midX, bottom), PointF(right, bottom), PointF(right, top)))
        // The third polygon is a diamond rather than a rectangle, with its corners at the edge
        // midpoints of a 25 to 75 percent box; for 300 by 200 they are (75,100), (150,150),
        // (225,100) and (150,50). Index 2 below selects it.
        shapes3.add(arrayOf(PointF(0.25f * width, midY), PointF(midX, threeQuartersY), PointF(width * 0.75f, midY), PointF(midX, quarterY)))
        val sprite3 = SpriteStrip(shapes3)
        sprite3.setSelectedIndex(2)

        val shapes4 = com.appsflyer.internal.LayoutStrips.add(elements, sprite3)
        (shapes4 as MutableList<Array<PointF>>).add(arrayOf(PointF(left, top), PointF(left, midY), PointF(right, midY), PointF(right, top)))
        shapes4.add(arrayOf(PointF(left, midY), PointF(left, bottom), PointF(right, bottom), PointF(right, midY)))
        shapes4.add(arrayOf(PointF(insetLeft, insetTop), PointF(insetLeft, insetBottom), PointF(insetRight, insetBottom), PointF(insetRight, insetTop)))
        val sprite4 = SpriteStrip(shapes4)
        sprite4.sprites.add(IntPair(2, 2131231334))
        sprite4.setSelectedIndex(0)

        val shapes5 = com.appsflyer.internal.LayoutStrips.add(elements, sprite4)
        (shapes5 as MutableList<Array<PointF>>).add(arrayOf(PointF(midX, bottom), PointF(right, bottom), PointF(right, top), PointF(midX, top)))
        shapes5.add(arrayOf(PointF(left, bottom), PointF(midX, bottom), PointF(midX, midY), PointF(left, midY)))
        shapes5.add(arrayOf(PointF(left, midY), PointF(left, top), PointF(midX, top), PointF(midX, midY)))

        val shapes6 = com.google.android.gms.internal.ads.LayoutGroups.close(shapes5, elements)
        (shapes6 as MutableList<Array<PointF>>).add(arrayOf(PointF(left, top), PointF(left, bottom), PointF(midX, bottom), PointF(midX, top)))
        shapes6.add(arrayOf(PointF(midX, top), PointF(midX, bottom), PointF(right, bottom), PointF(right, top)))
        shapes6.add(arrayOf(PointF(insetLeft, insetTop), PointF(insetLeft, insetBottom), PointF(insetRight, insetBottom), PointF(insetRight, insetTop)))
        val sprite6 = SpriteStrip(shapes6)
        sprite6.sprites.add(IntPair(2, 2131231335))
        sprite6.setSelectedIndex(0)

        val shapes7 = com.appsflyer.internal.LayoutStrips.add(elements, sprite6)
        (shapes7 as MutableList<Array<PointF>>).add(arrayOf(PointF(thirdX, bottom), PointF(right, bottom), PointF(right, top), PointF(thirdX, top)))
        shapes7.add(arrayOf(PointF(left, bottom), PointF(thirdX, bottom), PointF(thirdX, midY), PointF(left, midY)))
        shapes7.add(arrayOf(PointF(left, midY), PointF(left, top), PointF(thirdX, top), PointF(thirdX, midY)))

        val shapes8 = com.google.android.gms.internal.ads.LayoutGroups.close(shapes7, elements)
        (shapes8 as MutableList<Array<PointF>>).add(arrayOf(PointF(left, top), PointF(left, bottom), PointF(midX, bottom), PointF(midX, top)))
        shapes8.add(arrayOf(PointF(midX, top), PointF(midX, bottom), PointF(right, bottom), PointF(right, top)))
        shapes8.add(arrayOf(PointF(insetLeft, insetTop), PointF(insetLeft, insetBottom), PointF(insetRight, insetBottom), PointF(insetRight, insetTop)))
        val sprite8 = SpriteStrip(shapes8)
        sprite8.sprites.add(IntPair(2, 2131231329))
        sprite8.setSelectedIndex(0)

        val shapes9 = com.appsflyer.internal.LayoutStrips.add(elements, sprite8)
        (shapes9 as MutableList<Array<PointF>>).add(arrayOf(PointF(midX, bottom), PointF(right, bottom), PointF(right, top), PointF(midX, top)))
        shapes9.add(arrayOf(PointF(left, bottom), PointF(midX, bottom), PointF(midX, twoThirdsY), PointF(left, twoThirdsY)))
        shapes9.add(arrayOf(PointF(left, twoThirdsY), PointF(left, top), PointF(midX, top), PointF(midX, twoThirdsY)))

        val shapes10 = com.google.android.gms.internal.ads.LayoutGroups.close(shapes9, elements)
        (shapes10 as MutableList<Array<PointF>>).add(arrayOf(PointF(left, top), PointF(left, midY), PointF(right, midY), PointF(right, top)))
        shapes10.add(arrayOf(PointF(left, midY), PointF(left, bottom), PointF(right, bottom), PointF(right, midY)))
        // This overlay spans 20 to 80 percent of the width but only 25 to 75 percent of the
        // height, which for 300 by 200 is x 60 to 240 and y 50 to 150.
        shapes10.add(arrayOf(PointF(insetLeft, quarterY), PointF(insetLeft, threeQuartersY), PointF(insetRight, threeQuartersY), PointF(insetRight, quarterY)))
        val sprite10 = SpriteStrip(shapes10)
        sprite10.setSelectedIndex(2)

        val shapes11 = com.appsflyer.internal.LayoutStrips.add(elements, sprite10)
        (shapes11 as MutableList<Array<PointF>>).add(arrayOf(PointF(twoThirdsX, bottom), PointF(right, bottom), PointF(right, top), PointF(twoThirdsX, top)))
        shapes11.add(arrayOf(PointF(left, bottom), PointF(twoThirdsX, bottom), PointF(twoThirdsX, midY), PointF(left, midY)))
        shapes11.add(arrayOf(PointF(left, midY), PointF(left, top), PointF(twoThirdsX, top), PointF(twoThirdsX, midY)))

        val shapes12 = com.google.android.gms.internal.ads.LayoutGroups.close(shapes11, elements)
        (shapes12 as MutableList<Array<PointF>>).add(arrayOf(PointF(left, bottom), PointF(midX, bottom), PointF(midX, top), PointF(left, top)))
        shapes12.add(arrayOf(PointF(midX, top), PointF(midX, midY), PointF(right, midY), PointF(right, top)))
        shapes12.add(arrayOf(PointF(midX, midY), PointF(midX, bottom), PointF(right, bottom), PointF(right, midY)))

        val shapes13 = com.google.android.gms.internal.ads.LayoutGroups.close(shapes12, elements)
        (shapes13 as MutableList<Array<PointF>>).add(arrayOf(PointF(left, top), PointF(left, bottom), PointF(midX, bottom), PointF(midX, top)))
        shapes13.add(arrayOf(PointF(midX, top), PointF(midX, bottom), PointF(right, bottom), PointF(right, top)))
        // The left and right halves with the shorter 25 to 75 percent overlay; index 2 selects the
        // overlay.
        shapes13.add(arrayOf(PointF(insetLeft, quarterY), PointF(insetLeft, threeQuartersY), PointF(insetRight, threeQuartersY), PointF(insetRight, quarterY)))
        val sprite13 = SpriteStrip(shapes13)
        sprite13.setSelectedIndex(2)

        val shapes14 = com.appsflyer.internal.LayoutStrips.add(elements, sprite13)
        (shapes14 as MutableList<Array<PointF>>).add(arrayOf(PointF(left, bottom), PointF(thirdX, bottom), PointF(thirdX, top), PointF(left, top)))
        shapes14.add(arrayOf(PointF(thirdX, top), PointF(thirdX, midY), PointF(right, midY), PointF(right, top)))
        shapes14.add(arrayOf(PointF(thirdX, midY), PointF(thirdX, bottom), PointF(right, bottom), PointF(right, midY)))

        val shapes15 = com.google.android.gms.internal.ads.LayoutGroups.close(shapes14, elements)
        (shapes15 as MutableList<Array<PointF>>).add(arrayOf(PointF(left, bottom), PointF(twoThirdsX, bottom), PointF(twoThirdsX, top), PointF(left, top)))
        shapes15.add(arrayOf(PointF(twoThirdsX, top), PointF(twoThirdsX, midY), PointF(right, midY), PointF(right, top)))
        shapes15.add(arrayOf(PointF(twoThirdsX, midY), PointF(twoThirdsX, bottom), PointF(right, bottom), PointF(right, midY)))

        val shapes16 = com.google.android.gms.internal.ads.LayoutGroups.close(shapes15, elements)
        (shapes16 as MutableList<Array<PointF>>).add(arrayOf(PointF(left, thirdY), PointF(right, thirdY), PointF(right, top), PointF(left, top)))
        shapes16.add(arrayOf(PointF(left, twoThirdsY), PointF(left, thirdY), PointF(right, thirdY), PointF(right, twoThirdsY)))
        shapes16.add(arrayOf(PointF(left, bottom), PointF(left, twoThirdsY), PointF(right, twoThirdsY), PointF(right, bottom)))

        val shapes17 = com.google.android.gms.internal.ads.LayoutGroups.close(shapes16, elements)
        (shapes17 as MutableList<Array<PointF>>).add(arrayOf(PointF(left, thirdY), PointF(right, thirdY), PointF(right, top), PointF(left, top)))
        shapes17.add(arrayOf(PointF(left, bottom), PointF(midX, bottom), PointF(midX, thirdY), PointF(left, thirdY)))
        shapes17.add(arrayOf(PointF(midX, bottom), PointF(right, bottom), PointF(right, thirdY), PointF(midX, thirdY)))

        val shapes18 = com.google.android.gms.internal.ads.LayoutGroups.close(shapes17, elements)
        (shapes18 as MutableList<Array<PointF>>).add(arrayOf(PointF(left, bottom), PointF(right, bottom), PointF(right, midY), PointF(left, midY)))
        shapes18.add(arrayOf(PointF(left, midY), PointF(left, top), PointF(midX, top), PointF(midX, midY)))
        shapes18.add(arrayOf(PointF(midX, top), PointF(right, top), PointF(right, midY), PointF(midX, midY)))

        val shapes19 = com.google.android.gms.internal.ads.LayoutGroups.close(shapes18, elements)
        (shapes19 as MutableList<Array<PointF>>).add(arrayOf(PointF(left, quarterY), PointF(right, quarterY), PointF(right, top), PointF(left, top)))
        shapes19.add(arrayOf(PointF(left, threeQuartersY), PointF(left, quarterY), PointF(right, quarterY), PointF(right, threeQuartersY)))
        shapes19.add(arrayOf(PointF(left, bottom), PointF(left, threeQuartersY), PointF(right, threeQuartersY), PointF(right, bottom)))

        val shapes20 = com.google.android.gms.internal.ads.LayoutGroups.close(shapes19, elements)
        (shapes20 as MutableList<Array<PointF>>).add(arrayOf(PointF(left, bottom), PointF(right, bottom), PointF(right, twoThirdsY), PointF(left, twoThirdsY)))
        shapes20.add(arrayOf(PointF(left, twoThirdsY), PointF(left, top), PointF(midX, top), PointF(midX, twoThirdsY)))
        shapes20.add(arrayOf(PointF(midX, top), PointF(right, top), PointF(right, twoThirdsY), PointF(midX, twoThirdsY)))

        val shapes21 = com.google.android.gms.internal.ads.LayoutGroups.close(shapes20, elements)
        (shapes21 as MutableList<Array<PointF>>).add(arrayOf(PointF(left, bottom), PointF(right, bottom), PointF(right, thirdY), PointF(left, thirdY)))
        shapes21.add(arrayOf(PointF(left, thirdY), PointF(left, top), PointF(midX, top), PointF(midX, thirdY)))
        shapes21.add(arrayOf(PointF(midX, top), PointF(right, top), PointF(right, thirdY), PointF(midX, thirdY)))
        // The final layout skips both helpers and is added to elements directly. It has no sprite
        // entries and no selection, so its selectedIndex stays -1.
        elements.add(SpriteStrip(shapes21))
    }
}
