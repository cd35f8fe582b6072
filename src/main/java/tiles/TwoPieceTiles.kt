/*
 * Builds sixteen collage layouts inside init. Each is a list of two PointF polygons whose
 * coordinates are fractions of the constructor's width and height. Ten finished lists go to
 * LayoutGroups.close with elements. Five are first wrapped in a SpriteStrip, whose frames and
 * selected index are set in an apply block, then passed to LayoutStrips.add. Either call returns
 * the list the next layout fills. The five wrapped lists are the overlapping split and the four
 * frame-with-inset layouts. The sixteenth list is wrapped and added to elements directly.
 */
package tiles

import android.graphics.PointF
import com.belralin.photocolloage.R

/**
 * width and height only scale the fractions and are not kept. With width 500, PointF(width * 0.5f,
 * height * 1f) has x 250 and y equal to height.
 */
class TwoPieceTiles(width: Int, height: Int) : PathParser() {
    init {
        // elements gets a fresh list before the first LayoutGroups.close call, which receives it.
        elements = ArrayList()

        // Layout one splits the box into left and right halves. With width 500 the seam is at x
        // 250.
        val tile1path =
            ArrayList<Array<PointF>>()
        tile1path.add(
            arrayOf(
                PointF(width * 0f, height * 1f),
                PointF(width * 0.5f, height * 1f),
                PointF(width * 0.5f, height * 0f),
                PointF(width * 0f, height * 0f)
            )
        )
        tile1path.add(
            arrayOf(
                PointF(width * 0.5f, height * 0f),
                PointF(width * 1f, height * 0f),
                PointF(width * 1f, height * 1f),
                PointF(width * 0.5f, height * 1f)
            )
        )

        // The previous tile's list is passed on together with elements, and the returned list
        // receives this tile's polygons.
        val tile2path =
            com.google.android.gms.internal.ads.LayoutGroups.close(tile1path, elements)
        // Layout two splits it into halves along the height, with the bottom half listed first.
        tile2path.add(
            arrayOf(
                PointF(width * 0f, height * 1f),
                PointF(width * 0f, height * 0.5f),
                PointF(width * 1f, height * 0.5f),
                PointF(width * 1f, height * 1f)
            )
        )
        tile2path.add(
            arrayOf(
                PointF(width * 0f, height * 0.5f),
                PointF(width * 0f, height * 0f),
                PointF(width * 1f, height * 0f),
                PointF(width * 1f, height * 0.5f)
            )
        )

        // Layout three's two rectangles overlap. The left one reaches 0.6 of the width and the
        // right one starts at 0.4. With width 500 they span x 0 to 300 and 200 to 500, so the band
        // from 200 to 300 belongs to both.
        val tile3path =
            com.google.android.gms.internal.ads.LayoutGroups.close(tile2path, elements)
        tile3path.add(
            arrayOf(
                PointF(width * 0f, height * 1f),
                PointF(width * 0.6f, height * 1f),
                PointF(width * 0.6f, height * 0f),
                PointF(width * 0f, height * 0f)
            )
        )
        tile3path.add(
            arrayOf(
                PointF(width * 0.4f, height * 0f),
                PointF(width * 1f, height * 0f),
                PointF(width * 1f, height * 1f),
                PointF(width * 0.4f, height * 1f)
            )
        )

        // apply runs before LayoutStrips.add receives the strip, so its frames and selected index are
        // already set when the call sees it. The strip wraps the previous tile's list, not this
        // one.
        val tile4path =
            com.appsflyer.internal.LayoutStrips.add(
                elements,
                SpriteStrip(tile3path).apply {
                    // Both frames use R.drawable.wp2 and differ only in their first argument. The
                    // selected index is set after both are added.
                    sprites.add(SpriteFrame(0, R.drawable.wp2))
                    sprites.add(SpriteFrame(1, R.drawable.wp2))
                    setSelectedIndex(1)
                }
            )
        // Layout four pairs the full box with an inner rectangle inset by 13 percent on every
        // side. With width 1000 the inner one spans x 130 to 870, 74 percent of the width, and
        // lies wholly inside the first polygon.
        tile4path.add(
            arrayOf(
                PointF(width * 0f, height * 1f),
                PointF(width * 0f, height * 0f),
                PointF(width * 1f, height * 0f),
                PointF(width * 1f, height * 1f)
            )
        )
        tile4path.add(
            arrayOf(
                PointF(width * 0.13f, height * 0.13f),
                PointF(width * 0.13f, height * 0.87f),
                PointF(width * 0.87f, height * 0.87f),
                PointF(width * 0.87f, height * 0.13f)
            )
        )

        // The list of layout four is wrapped with a single frame, and selected index 0 is set
        // after it is added.
        val tile5path =
            com.appsflyer.internal.LayoutStrips.add(
                elements,
                SpriteStrip(tile4path).apply {
                    sprites.add(SpriteFrame(1, R.drawable.wp2))
                    setSelectedIndex(0)
                }
            )
        // Layout five puts the seam at a third of the height. With height 900 the lower polygon
        // covers roughly y 300 to 900 and is listed first.
        tile5path.add(
            arrayOf(
                PointF(width * 0f, height * 1f),
                PointF(width * 0f, height * 0.3333333f),
                PointF(width * 1f, height * 0.3333333f),
                PointF(width * 1f, height * 1f)
            )
        )
        tile5path.add(
            arrayOf(
                PointF(width * 0f, height * 0.3333333f),
                PointF(width * 0f, height * 0f),
                PointF(width * 1f, height * 0f),
                PointF(width * 1f, height * 0.3333333f)
            )
        )

        // Layout six repeats layout four's full box and 13 percent inset, but is handed to
        // LayoutGroups.close.
        val tile6path =
            com.google.android.gms.internal.ads.LayoutGroups.close(tile5path, elements)
        tile6path.add(
            arrayOf(
                PointF(width * 0f, height * 1f),
                PointF(width * 0f, height * 0f),
                PointF(width * 1f, height * 0f),
                PointF(width * 1f, height * 1f)
            )
        )
        tile6path.add(
            arrayOf(
                PointF(width * 0.13f, height * 0.13f),
                PointF(width * 0.13f, height * 0.87f),
                PointF(width * 0.87f, height * 0.87f),
                PointF(width * 0.87f, height * 0.13f)
            )
        )

        val tile7path =
            com.appsflyer.internal.LayoutStrips.add(
                elements,
                SpriteStrip(tile6path).apply {
                    // Same single-frame setup as the strip around layout four, but with
                    // R.drawable.wp2d1.
                    sprites.add(SpriteFrame(1, R.drawable.wp2d1))
                    setSelectedIndex(0)
                }
            )
        // Layout seven splits the height along a zigzag of three teeth. The seam steps across the
        // width in sixths, alternating between 0.5833 and 0.41667 of the height. With height 1200
        // the points sit near y 700 and 500. This lower polygon traces the seam left to right
        // between the two bottom corners.
        tile7path.add(
            arrayOf(
                PointF(width * 0f, height * 1f),
                PointF(width * 0f, height * 0.5833f),
                PointF(width * 0.1667f, height * 0.41667f),
                PointF(width * 0.333f, height * 0.5833f),
                PointF(width * 0.5f, height * 0.41667f),
                PointF(width * 0.6667f, height * 0.5833f),
                PointF(width * 0.8333f, height * 0.41667f),
                PointF(width * 1f, height * 0.5833f),
                PointF(width * 1f, height * 1f)
            )
        )
        // The upper polygon walks the same seam right to left, closing its outline through the top
        // corners. It repeats the exact literals, including 0.333 rather than 0.3333333, so both
        // polygons share identical seam points.
        tile7path.add(
            arrayOf(
                PointF(width * 0f, height * 0.5833f),
                PointF(width * 0f, height * 0f),
                PointF(width * 1f, height * 0f),
                PointF(width * 1f, height * 0.5833f),
                PointF(width * 0.8333f, height * 0.41667f),
                PointF(width * 0.6667f, height * 0.5833f),
                PointF(width * 0.5f, height * 0.41667f),
                PointF(width * 0.333f, height * 0.5833f),
                PointF(width * 0.1667f, height * 0.41667f)
            )
        )

        // Layout eight is the full-box and 13 percent inset pair again.
        val tile8path =
            com.google.android.gms.internal.ads.LayoutGroups.close(tile7path, elements)
        tile8path.add(
            arrayOf(
                PointF(width * 0f, height * 1f),
                PointF(width * 0f, height * 0f),
                PointF(width * 1f, height * 0f),
                PointF(width * 1f, height * 1f)
            )
        )
        tile8path.add(
            arrayOf(
                PointF(width * 0.13f, height * 0.13f),
                PointF(width * 0.13f, height * 0.87f),
                PointF(width * 0.87f, height * 0.87f),
                PointF(width * 0.87f, height * 0.13f)
            )
        )

        val tile9path =
            com.appsflyer.internal.LayoutStrips.add(
                elements,
                SpriteStrip(tile8path).apply {
                    // Single frame using R.drawable.wp2d2, with selected index 0 set afterwards.
                    sprites.add(SpriteFrame(1, R.drawable.wp2d2))
                    setSelectedIndex(0)
                }
            )
        // Layout nine has a slanted seam from half the height at the left edge to a third at the
        // right edge. With height 600 it falls from y 300 to about 200. Both polygons are
        // four-point trapezoids sharing that segment.
        tile9path.add(
            arrayOf(
                PointF(width * 0f, height * 1f),
                PointF(width * 0f, height * 0.5f),
                PointF(width * 1f, height * 0.3333333f),
                PointF(width * 1f, height * 1f)
            )
        )
        tile9path.add(
            arrayOf(
                PointF(width * 0f, height * 0.5f),
                PointF(width * 0f, height * 0f),
                PointF(width * 1f, height * 0f),
                PointF(width * 1f, height * 0.3333333f)
            )
        )

        // Layout ten puts a level seam at two thirds of the height, with the lower third listed
        // first.
        val tile10path =
            com.google.android.gms.internal.ads.LayoutGroups.close(tile9path, elements)
        tile10path.add(
            arrayOf(
                PointF(width * 0f, height * 1f),
                PointF(width * 0f, height * 0.6666667f),
                PointF(width * 1f, height * 0.6666667f),
                PointF(width * 1f, height * 1f)
            )
        )
        tile10path.add(
            arrayOf(
                PointF(width * 0f, height * 0.6666667f),
                PointF(width * 0f, height * 0f),
                PointF(width * 1f, height * 0f),
                PointF(width * 1f, height * 0.6666667f)
            )
        )

        // Layout eleven slants the other way, from a third of the height on the left to two thirds
        // on the right.
        val tile11path =
            com.google.android.gms.internal.ads.LayoutGroups.close(tile10path, elements)
        tile11path.add(
            arrayOf(
                PointF(width * 0f, height * 1f),
                PointF(width * 0f, height * 0.3333333f),
                PointF(width * 1f, height * 0.6666667f),
                PointF(width * 1f, height * 1f)
            )
        )
        tile11path.add(
            arrayOf(
                PointF(width * 0f, height * 0.3333333f),
                PointF(width * 0f, height * 0f),
                PointF(width * 1f, height * 0f),
                PointF(width * 1f, height * 0.6666667f)
            )
        )

        // Layout twelve pairs the full box with a small square in the lower-right area, from 0.6
        // to 0.9333333 on both axes. With width 300 it spans x 180 to about 280, a third of the
        // width.
        val tile12path =
            com.google.android.gms.internal.ads.LayoutGroups.close(tile11path, elements)
        tile12path.add(
            arrayOf(
                PointF(width * 0f, height * 1f),
                PointF(width * 0f, height * 0f),
                PointF(width * 1f, height * 0f),
                PointF(width * 1f, height * 1f)
            )
        )
        tile12path.add(
            arrayOf(
                PointF(width * 0.6f, height * 0.6f),
                PointF(width * 0.6f, height * 0.9333333f),
                PointF(width * 0.9333333f, height * 0.9333333f),
                PointF(width * 0.9333333f, height * 0.6f)
            )
        )

        val tile13path =
            com.appsflyer.internal.LayoutStrips.add(
                elements,
                SpriteStrip(tile12path).apply {
                    // Only the selected index is set in this apply block; no frames are added
                    // here.
                    setSelectedIndex(1)
                }
            )
        // Layout thirteen splits at a third of the width, with the left part listed first.
        tile13path.add(
            arrayOf(
                PointF(width * 0f, height * 1f),
                PointF(width * 0f, height * 0f),
                PointF(width * 0.3333333f, height * 0f),
                PointF(width * 0.3333333f, height * 1f)
            )
        )
        tile13path.add(
            arrayOf(
                PointF(width * 0.3333333f, height * 0f),
                PointF(width * 1f, height * 0f),
                PointF(width * 1f, height * 1f),
                PointF(width * 0.3333333f, height * 1f)
            )
        )

        val tile14path =
            com.google.android.gms.internal.ads.LayoutGroups.close(tile13path, elements)
        // Layout fourteen's seam slants from a third of the width at the top to two thirds at the
        // bottom. With width 600 that is x about 200 at the top and about 400 at the bottom.
        tile14path.add(
            arrayOf(
                PointF(width * 0f, height * 1f),
                PointF(width * 0f, height * 0f),
                PointF(width * 0.3333333f, height * 0f),
                PointF(width * 0.6666667f, height * 1f)
            )
        )
        tile14path.add(
            arrayOf(
                PointF(width * 0.3333333f, height * 0f),
                PointF(width * 1f, height * 0f),
                PointF(width * 1f, height * 1f),
                PointF(width * 0.6666667f, height * 1f)
            )
        )

        val tile15path =
            com.google.android.gms.internal.ads.LayoutGroups.close(tile14path, elements)
        // Layout fifteen splits at two thirds of the width.
        tile15path.add(
            arrayOf(
                PointF(width * 0f, height * 1f),
                PointF(width * 0f, height * 0f),
                PointF(width * 0.6666667f, height * 0f),
                PointF(width * 0.6666667f, height * 1f)
            )
        )
        tile15path.add(
            arrayOf(
                PointF(width * 0.6666667f, height * 0f),
                PointF(width * 1f, height * 0f),
                PointF(width * 1f, height * 1f),
                PointF(width * 0.6666667f, height * 1f)
            )
        )

        val tile16path =
            com.google.android.gms.internal.ads.LayoutGroups.close(tile15path, elements)
        // Layout sixteen mirrors layout fourteen, with the seam going from two thirds at the top
        // to a third at the bottom.
        tile16path.add(
            arrayOf(
                PointF(width * 0f, height * 1f),
                PointF(width * 0f, height * 0f),
                PointF(width * 0.6666667f, height * 0f),
                PointF(width * 0.3333333f, height * 1f)
            )
        )
        tile16path.add(
            arrayOf(
                PointF(width * 0.6666667f, height * 0f),
                PointF(width * 1f, height * 0f),
                PointF(width * 1f, height * 1f),
                PointF(width * 0.3333333f, height * 1f)
            )
        )

        // The last list is wrapped and added to elements directly, with no handoff call and no
        // further list.
        elements.add(SpriteStrip(tile16path))
    }
}
