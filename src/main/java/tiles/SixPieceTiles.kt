/*
 * Builds thirteen layouts that each cut a width-by-height rectangle into six axis-aligned
 * rectangular pieces, with every piece given as an array of four PointF corners scaled from
 * fractions of the size. All the work happens in the init block, so an instance is complete as
 * soon as it is constructed. The first layout is collected in PILES and handed, together with the
 * elements property inherited from PathParser, to LayoutGroups.close. Each following layout is
 * added to the list returned by the previous close call. The list holding the thirteenth layout is
 * wrapped in a SpriteStrip and appended to elements.
 */
package tiles

import android.graphics.PointF
import com.google.android.gms.internal.ads.LayoutGroups

/**
 * Every coordinate is a fraction between 0 and 1 multiplied by width or height, so for
 * non-negative sizes all corners fall inside the rectangle from (0,0) to (width,height). The Int
 * sizes are promoted to Float by the multiplication. If width or height is 0, every x or y value
 * becomes 0 and the pieces have no area; nothing here checks the sizes.
 */
class SixPieceTiles(width : Int, height : Int) : PathParser() {

    /**
     * The class has no other members, so this block alone defines the pieces. Every layout below
     * is a separate block of six add calls, and each block covers the whole rectangle without gaps
     * or overlaps; adding a seventh piece or changing one fraction breaks that cover.
     */
    init{
        // elements is replaced with a fresh list before the first LayoutGroups.close call below receives it, so
        // this pattern's pieces never mix with a list from elsewhere.
        elements = ArrayList()
        // Holds the first layout. Its six pieces are a left column spanning two thirds of the
        // height, a cell under it, two cells along the bottom, and two full-right-width bands
        // above those cells.
        var PILES : ArrayList<Array<PointF>> = ArrayList()
        // Worked example with width 300 and height 600: the corners come out near (0,400),
        // (100,400), (100,0) and (0,0), a 100 by 400 block in the top-left corner when y grows
        // downward.
        PILES.add(arrayOf(PointF(0.0f*width,0.6666667f*height),PointF(0.3333333f*width,0.6666667f*height),PointF(0.3333333f*width,0.0f*height),PointF(0.0f*width,0.0f*height)))
        // This piece shares its top edge with the piece above, and both use the same
        // 0.6666667f*height product, so the shared edge has identical float coordinates in the two
        // arrays.
        PILES.add(arrayOf(PointF(0.0f*width,1.0f*height),PointF(0.0f*width,0.6666667f*height),PointF(0.3333333f*width,0.6666667f*height),PointF(0.3333333f*width,1.0f*height)))
        PILES.add(arrayOf(PointF(0.3333333f*width,1.0f*height),PointF(0.6666667f*width,1.0f*height),PointF(0.6666667f*width,0.6666667f*height),PointF(0.3333333f*width,0.6666667f*height)))
        PILES.add(arrayOf(PointF(0.6666667f*width,1.0f*height),PointF(1.0f*width,1.0f*height),PointF(1.0f*width,0.6666667f*height),PointF(0.6666667f*width,0.6666667f*height)))
        PILES.add(arrayOf(PointF(0.3333333f*width,0.3333333f*height),PointF(1.0f*width,0.3333333f*height),PointF(1.0f*width,0.6666667f*height),PointF(0.3333333f*width,0.6666667f*height)))
        // The corners start at a different corner here than in the neighbouring pieces. Across the
        // file the start corner and the winding direction vary from piece to piece, so nothing
        // here fixes a corner order.
        PILES.add(arrayOf(PointF(1.0f*width,0.3333333f*height),PointF(1.0f*width,0.0f*height),PointF(0.3333333f*width,0.0f*height),PointF(0.3333333f*width,0.3333333f*height)))


        // Each call stores the pieces collected so far in elements and returns the list for the next layout
        var gestacion = LayoutGroups.close(PILES, elements)
        // Second layout, arranged in three bands of one third of the height. The bottom band
        // splits at two thirds of the width, the middle band at one half, and the top band at one
        // third.
        gestacion.add(arrayOf(PointF(0.0f*width,1.0f*height),PointF(0.0f*width,0.6666667f*height),PointF(0.6666667f*width,0.6666667f*height),PointF(0.6666667f*width,1.0f*height)))
        gestacion.add(arrayOf(PointF(0.6666667f*width,1.0f*height),PointF(1.0f*width,1.0f*height),PointF(1.0f*width,0.6666667f*height),PointF(0.6666667f*width,0.6666667f*height)))
        gestacion.add(arrayOf(PointF(0.0f*width,0.6666667f*height),PointF(0.0f*width,0.3333333f*height),PointF(0.5f*width,0.3333333f*height),PointF(0.5f*width,0.6666667f*height)))
        gestacion.add(arrayOf(PointF(0.5f*width,0.3333333f*height),PointF(1.0f*width,0.3333333f*height),PointF(1.0f*width,0.6666667f*height),PointF(0.5f*width,0.6666667f*height)))
        gestacion.add(arrayOf(PointF(0.0f*width,0.3333333f*height),PointF(0.0f*width,0.0f*height),PointF(0.3333333f*width,0.0f*height),PointF(0.3333333f*width,0.3333333f*height)))
        gestacion.add(arrayOf(PointF(1.0f*width,0.0f*height),PointF(0.3333333f*width,0.0f*height),PointF(0.3333333f*width,0.3333333f*height),PointF(1.0f*width,0.3333333f*height)))



        // The layouts are chained in source order: each LayoutGroups.close call takes the list filled just
        // before it. Moving or removing a block changes which list the next call receives.
        var gestacion2 = LayoutGroups.close(gestacion, elements)
        // Third layout, again three bands. The bottom and top bands split at one third of the
        // width, and the middle band splits at one half.
        gestacion2.add(arrayOf(PointF(0.0f*width,1.0f*height),PointF(0.0f*width,0.6666667f*height),PointF(0.3333333f*width,0.6666667f*height),PointF(0.3333333f*width,1.0f*height)))
        gestacion2.add(arrayOf(PointF(0.3333333f*width,1.0f*height),PointF(1.0f*width,1.0f*height),PointF(1.0f*width,0.6666667f*height),PointF(0.3333333f*width,0.6666667f*height)))
        gestacion2.add(arrayOf(PointF(0.0f*width,0.6666667f*height),PointF(0.0f*width,0.3333333f*height),PointF(0.5f*width,0.3333333f*height),PointF(0.5f*width,0.6666667f*height)))
        gestacion2.add(arrayOf(PointF(0.5f*width,0.3333333f*height),PointF(1.0f*width,0.3333333f*height),PointF(1.0f*width,0.6666667f*height),PointF(0.5f*width,0.6666667f*height)))
        gestacion2.add(arrayOf(PointF(0.0f*width,0.3333333f*height),PointF(0.0f*width,0.0f*height),PointF(0.3333333f*width,0.0f*height),PointF(0.3333333f*width,0.3333333f*height)))
        gestacion2.add(arrayOf(PointF(1.0f*width,0.3333333f*height),PointF(1.0f*width,0.0f*height),PointF(0.3333333f*width,0.0f*height),PointF(0.3333333f*width,0.3333333f*height)))



        // Fourth layout. It differs from the third only in the middle band, which splits at one
        // third instead of one half, so all three bands share the same vertical seam.
        var gestacion3 = LayoutGroups.close(gestacion2, elements)
        gestacion3.add(arrayOf(PointF(0.0f*width,1.0f*height),PointF(0.0f*width,0.6666667f*height),PointF(0.3333333f*width,0.6666667f*height),PointF(0.3333333f*width,1.0f*height)))
        gestacion3.add(arrayOf(PointF(0.3333333f*width,1.0f*height),PointF(1.0f*width,1.0f*height),PointF(1.0f*width,0.6666667f*height),PointF(0.3333333f*width,0.6666667f*height)))
        gestacion3.add(arrayOf(PointF(0.0f*width,0.6666667f*height),PointF(0.0f*width,0.3333333f*height),PointF(0.3333333f*width,0.3333333f*height),PointF(0.3333333f*width,0.6666667f*height)))
        gestacion3.add(arrayOf(PointF(0.3333333f*width,0.3333333f*height),PointF(1.0f*width,0.3333333f*height),PointF(1.0f*width,0.6666667f*height),PointF(0.3333333f*width,0.6666667f*height)))
        gestacion3.add(arrayOf(PointF(0.0f*width,0.3333333f*height),PointF(0.0f*width,0.0f*height),PointF(0.3333333f*width,0.0f*height),PointF(0.3333333f*width,0.3333333f*height)))
        gestacion3.add(arrayOf(PointF(1.0f*width,0.3333333f*height),PointF(1.0f*width,0.0f*height),PointF(0.3333333f*width,0.0f*height),PointF(0.3333333f*width,0.3333333f*height)))



        // Fifth layout, a two-column by three-row grid. Every band splits at one half of the
        // width, so all six pieces have the same size.
        var gestacion4 = LayoutGroups.close(gestacion3, elements)
        gestacion4.add(arrayOf(PointF(0.0f*width,1.0f*height),PointF(0.0f*width,0.6666667f*height),PointF(0.5f*width,0.6666667f*height),PointF(0.5f*width,1.0f*height)))
        gestacion4.add(arrayOf(PointF(0.5f*width,1.0f*height),PointF(1.0f*width,1.0f*height),PointF(1.0f*width,0.6666667f*height),PointF(0.5f*width,0.6666667f*height)))
        gestacion4.add(arrayOf(PointF(0.0f*width,0.6666667f*height),PointF(0.0f*width,0.3333333f*height),PointF(0.5f*width,0.3333333f*height),PointF(0.5f*width,0.6666667f*height)))
        gestacion4.add(arrayOf(PointF(0.5f*width,0.3333333f*height),PointF(1.0f*width,0.3333333f*height),PointF(1.0f*width,0.6666667f*height),PointF(0.5f*width,0.6666667f*height)))
        gestacion4.add(arrayOf(PointF(0.0f*width,0.3333333f*height),PointF(0.0f*width,0.0f*height),PointF(0.5f*width,0.0f*height),PointF(0.5f*width,0.3333333f*height)))
        gestacion4.add(arrayOf(PointF(1.0f*width,0.3333333f*height),PointF(1.0f*width,0.0f*height),PointF(0.5f*width,0.0f*height),PointF(0.5f*width,0.3333333f*height)))



        // Sixth layout. The top and bottom bands split at two thirds of the width, and the middle
        // band splits at one third.
        var gestacion5 = LayoutGroups.close(gestacion4, elements)
        gestacion5.add(arrayOf(PointF(0.0f*width,1.0f*height),PointF(0.0f*width,0.6666667f*height),PointF(0.6666667f*width,0.6666667f*height),PointF(0.6666667f*width,1.0f*height)))
        gestacion5.add(arrayOf(PointF(0.6666667f*width,1.0f*height),PointF(1.0f*width,1.0f*height),PointF(1.0f*width,0.6666667f*height),PointF(0.6666667f*width,0.6666667f*height)))
        gestacion5.add(arrayOf(PointF(0.0f*width,0.6666667f*height),PointF(0.0f*width,0.3333333f*height),PointF(0.3333333f*width,0.3333333f*height),PointF(0.3333333f*width,0.6666667f*height)))
        gestacion5.add(arrayOf(PointF(0.3333333f*width,0.3333333f*height),PointF(1.0f*width,0.3333333f*height),PointF(1.0f*width,0.6666667f*height),PointF(0.3333333f*width,0.6666667f*height)))
        gestacion5.add(arrayOf(PointF(0.0f*width,0.3333333f*height),PointF(0.0f*width,0.0f*height),PointF(0.6666667f*width,0.0f*height),PointF(0.6666667f*width,0.3333333f*height)))
        gestacion5.add(arrayOf(PointF(1.0f*width,0.3333333f*height),PointF(1.0f*width,0.0f*height),PointF(0.6666667f*width,0.0f*height),PointF(0.6666667f*width,0.3333333f*height)))



        // Seventh layout, the first one to use quarter widths. The two top-left cells are a
        // quarter wide each, a large block fills the right half down to two thirds of the height,
        // another large block fills the lower-left half, and the bottom-right corner is split at
        // three quarters of the width.
        var gestacion6 = LayoutGroups.close(gestacion5, elements)
        // With width 400 and height 300, this piece spans x 0 to 100 and y 0 to about 100, and the
        // next piece continues from x 100 to 200.
        gestacion6.add(arrayOf(PointF(0.0f*width,0.3333333f*height),PointF(0.25f*width,0.3333333f*height),PointF(0.25f*width,0.0f*height),PointF(0.0f*width,0.0f*height)))
        gestacion6.add(arrayOf(PointF(0.25f*width,0.3333333f*height),PointF(0.5f*width,0.3333333f*height),PointF(0.5f*width,0.0f*height),PointF(0.25f*width,0.0f*height)))
        gestacion6.add(arrayOf(PointF(1.0f*width,0.0f*height),PointF(0.5f*width,0.0f*height),PointF(0.5f*width,0.6666667f*height),PointF(1.0f*width,0.6666667f*height)))
        gestacion6.add(arrayOf(PointF(0.0f*width,1.0f*height),PointF(0.0f*width,0.3333333f*height),PointF(0.5f*width,0.3333333f*height),PointF(0.5f*width,1.0f*height)))
        gestacion6.add(arrayOf(PointF(0.5f*width,1.0f*height),PointF(0.75f*width,1.0f*height),PointF(0.75f*width,0.6666667f*height),PointF(0.5f*width,0.6666667f*height)))
        gestacion6.add(arrayOf(PointF(0.75f*width,1.0f*height),PointF(1.0f*width,1.0f*height),PointF(1.0f*width,0.6666667f*height),PointF(0.75f*width,0.6666667f*height)))



        // Eighth layout. The left column holds three equal cells. The top-right edge ends at
        // 0.41666669 of the height rather than at a third, so the two upper-right pieces are
        // taller than the left cells, and one wide piece fills the rest below them.
        var gestacion7 = LayoutGroups.close(gestacion6, elements)
        gestacion7.add(arrayOf(PointF(0.0f*width,0.3333333f*height),PointF(0.3333333f*width,0.3333333f*height),PointF(0.3333333f*width,0.0f*height),PointF(0.0f*width,0.0f*height)))
        gestacion7.add(arrayOf(PointF(0.0f*width,0.6666667f*height),PointF(0.3333333f*width,0.6666667f*height),PointF(0.3333333f*width,0.3333333f*height),PointF(0.0f*width,0.3333333f*height)))
        gestacion7.add(arrayOf(PointF(0.0f*width,1.0f*height),PointF(0.3333333f*width,1.0f*height),PointF(0.3333333f*width,0.6666667f*height),PointF(0.0f*width,0.6666667f*height)))
        // The 0.41666669f literal also appears in the next two pieces, so the upper-right pieces
        // and the wide piece below them meet on exactly the same y value.
        gestacion7.add(arrayOf(PointF(0.3333333f*width,0.0f*height),PointF(0.6666667f*width,0.0f*height),PointF(0.6666667f*width,0.41666669f*height),PointF(0.3333333f*width,0.41666669f*height)))
        gestacion7.add(arrayOf(PointF(0.6666667f*width,0.0f*height),PointF(1.0f*width,0.0f*height),PointF(1.0f*width,0.41666669f*height),PointF(0.6666667f*width,0.41666669f*height)))
        gestacion7.add(arrayOf(PointF(0.3333333f*width,1.0f*height),PointF(1.0f*width,1.0f*height),PointF(1.0f*width,0.41666669f*height),PointF(0.3333333f*width,0.41666669f*height)))



        // Ninth layout, a three-column by two-row grid split at half the height, with every piece
        // one third wide and half tall.
        var gestacion8 = LayoutGroups.close(gestacion7, elements)
        gestacion8.add(arrayOf(PointF(0.0f*width,1.0f*height),PointF(0.0f*width,0.5f*height),PointF(0.3333333f*width,0.5f*height),PointF(0.3333333f*width,1.0f*height)))
        gestacion8.add(arrayOf(PointF(0.0f*width,0.5f*height),PointF(0.0f*width,0.0f*height),PointF(0.3333333f*width,0.0f*height),PointF(0.3333333f*width,0.5f*height)))
        gestacion8.add(arrayOf(PointF(0.3333333f*width,0.0f*height),PointF(0.6666667f*width,0.0f*height),PointF(0.6666667f*width,0.5f*height),PointF(0.3333333f*width,0.5f*height)))
        gestacion8.add(arrayOf(PointF(0.3333333f*width,1.0f*height),PointF(0.6666667f*width,1.0f*height),PointF(0.6666667f*width,0.5f*height),PointF(0.3333333f*width,0.5f*height)))
        gestacion8.add(arrayOf(PointF(0.6666667f*width,0.0f*height),PointF(1.0f*width,0.0f*height),PointF(1.0f*width,0.5f*height),PointF(0.6666667f*width,0.5f*height)))
        gestacion8.add(arrayOf(PointF(1.0f*width,0.5f*height),PointF(1.0f*width,1.0f*height),PointF(0.6666667f*width,1.0f*height),PointF(0.6666667f*width,0.5f*height)))



        // Tenth layout. Three cells run across the top third, the right column holds two more
        // cells below them, and one large block covers the lower-left two thirds in both
        // directions.
        var gestacion9 = LayoutGroups.close(gestacion8, elements)
        gestacion9.add(arrayOf(PointF(0.0f*width,0.3333333f*height),PointF(0.0f*width,0.0f*height),PointF(0.3333333f*width,0.0f*height),PointF(0.3333333f*width,0.3333333f*height)))
        gestacion9.add(arrayOf(PointF(0.3333333f*width,0.0f*height),PointF(0.6666667f*width,0.0f*height),PointF(0.6666667f*width,0.3333333f*height),PointF(0.3333333f*width,0.3333333f*height)))
        gestacion9.add(arrayOf(PointF(0.6666667f*width,0.0f*height),PointF(1.0f*width,0.0f*height),PointF(1.0f*width,0.3333333f*height),PointF(0.6666667f*width,0.3333333f*height)))
        gestacion9.add(arrayOf(PointF(1.0f*width,0.3333333f*height),PointF(1.0f*width,0.6666667f*height),PointF(0.6666667f*width,0.6666667f*height),PointF(0.6666667f*width,0.3333333f*height)))
        gestacion9.add(arrayOf(PointF(0.6666667f*width,0.6666667f*height),PointF(0.6666667f*width,1.0f*height),PointF(1.0f*width,1.0f*height),PointF(1.0f*width,0.6666667f*height)))
        // With width 300 and height 300, this block runs from x 0 to about 200 and from y about
        // 100 to 300, filling the space left by the five smaller pieces.
        gestacion9.add(arrayOf(PointF(0.0f*width,1.0f*height),PointF(0.0f*width,0.3333333f*height),PointF(0.6666667f*width,0.3333333f*height),PointF(0.6666667f*width,1.0f*height)))



        // Eleventh layout, using quarter heights. A top strip is split at two thirds of the width,
        // a tall right piece runs from a quarter of the height to the bottom, and the left two
        // thirds below the strip are cut into three strips, each a quarter of the height.
        var gestacion10 = LayoutGroups.close(gestacion9, elements)
        gestacion10.add(arrayOf(PointF(0.0f*width,0.0f*height),PointF(0.6666667f*width,0.0f*height),PointF(0.6666667f*width,0.25f*height),PointF(0.0f*width,0.25f*height)))
        gestacion10.add(arrayOf(PointF(0.6666667f*width,0.0f*height),PointF(1.0f*width,0.0f*height),PointF(1.0f*width,0.25f*height),PointF(0.6666667f*width,0.25f*height)))
        gestacion10.add(arrayOf(PointF(0.6666667f*width,0.25f*height),PointF(0.6666667f*width,1.0f*height),PointF(1.0f*width,1.0f*height),PointF(1.0f*width,0.25f*height)))
        gestacion10.add(arrayOf(PointF(0.0f*width,0.5f*height),PointF(0.0f*width,0.25f*height),PointF(0.6666667f*width,0.25f*height),PointF(0.6666667f*width,0.5f*height)))
        gestacion10.add(arrayOf(PointF(0.0f*width,0.75f*height),PointF(0.0f*width,0.5f*height),PointF(0.6666667f*width,0.5f*height),PointF(0.6666667f*width,0.75f*height)))
        gestacion10.add(arrayOf(PointF(0.0f*width,1.0f*height),PointF(0.0f*width,0.75f*height),PointF(0.6666667f*width,0.75f*height),PointF(0.6666667f*width,1.0f*height)))



        // Twelfth layout. Full-width strips sit at the top and bottom quarters, and the middle
        // half of the height is a two-by-two grid split at one half of the width.
        var gestacion11 = LayoutGroups.close(gestacion10, elements)
        gestacion11.add(arrayOf(PointF(0.0f*width,0.0f*height),PointF(1.0f*width,0.0f*height),PointF(1.0f*width,0.25f*height),PointF(0.0f*width,0.25f*height)))
        gestacion11.add(arrayOf(PointF(0.0f*width,0.5f*height),PointF(0.0f*width,0.25f*height),PointF(0.5f*width,0.25f*height),PointF(0.5f*width,0.5f*height)))
        // This bottom strip and the top strip each take a quarter of the height. The four middle
        // pieces cover the band from 0.25 to 0.75, so together they fill the full height.
        gestacion11.add(arrayOf(PointF(0.0f*width,1.0f*height),PointF(0.0f*width,0.75f*height),PointF(1.0f*width,0.75f*height),PointF(1.0f*width,1.0f*height)))
        gestacion11.add(arrayOf(PointF(0.0f*width,0.75f*height),PointF(0.0f*width,0.5f*height),PointF(0.5f*width,0.5f*height),PointF(0.5f*width,0.75f*height)))
        gestacion11.add(arrayOf(PointF(0.5f*width,0.5f*height),PointF(0.5f*width,0.25f*height),PointF(1.0f*width,0.25f*height),PointF(1.0f*width,0.5f*height)))
        gestacion11.add(arrayOf(PointF(0.5f*width,0.75f*height),PointF(0.5f*width,0.5f*height),PointF(1.0f*width,0.5f*height),PointF(1.0f*width,0.75f*height)))



        // Thirteenth and last layout. Below a full-width top strip, a middle band from a quarter
        // to two thirds of the height is split into three columns, and the bottom third is split
        // into two halves.
        var gestacion12 = LayoutGroups.close(gestacion11, elements)
        gestacion12.add(arrayOf(PointF(0.0f*width,0.0f*height),PointF(1.0f*width,0.0f*height),PointF(1.0f*width,0.25f*height),PointF(0.0f*width,0.25f*height)))
        gestacion12.add(arrayOf(PointF(0.0f*width,0.6666667f*height),PointF(0.0f*width,0.25f*height),PointF(0.3333333f*width,0.25f*height),PointF(0.3333333f*width,0.6666667f*height)))
        gestacion12.add(arrayOf(PointF(0.3333333f*width,0.6666667f*height),PointF(0.6666667f*width,0.6666667f*height),PointF(0.6666667f*width,0.25f*height),PointF(0.3333333f*width,0.25f*height)))
        // The bottom pieces meet at half the width, while the seams in the band above sit at one
        // third and two thirds, so the seams do not line up between the two bands.
        gestacion12.add(arrayOf(PointF(0.0f*width,1.0f*height),PointF(0.0f*width,0.6666667f*height),PointF(0.5f*width,0.6666667f*height),PointF(0.5f*width,1.0f*height)))
        gestacion12.add(arrayOf(PointF(0.6666667f*width,0.6666667f*height),PointF(0.6666667f*width,0.25f*height),PointF(1.0f*width,0.25f*height),PointF(1.0f*width,0.6666667f*height)))
        gestacion12.add(arrayOf(PointF(0.5f*width,1.0f*height),PointF(0.5f*width,0.6666667f*height),PointF(1.0f*width,0.6666667f*height),PointF(1.0f*width,1.0f*height)))



        // The last layout is not passed through LayoutGroups.close. It is wrapped in a SpriteStrip and appended
        // to elements directly, so it ends up after whatever the earlier calls added.
        this.elements.add(SpriteStrip(gestacion12))
    }

}
