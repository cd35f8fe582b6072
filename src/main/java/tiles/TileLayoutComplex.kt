/*
 * Builds a list of tile layouts for a w by h tile, where each layout is a set of four-corner
 * polygons whose corners are fixed fractions of the width and height. The constructor appends
 * polygons to polys. It then hands polys, together with the inherited elements list, to
 * LayoutGroups.close, and keeps appending to whatever list that call returns. One group instead
 * goes through a SpriteStrip and LayoutStrips.add, and the last one is wrapped in a SpriteStrip
 * and added to elements directly. So elements must be set first, and the groups reach those calls
 * in the order written here.
 */
package tiles

import android.graphics.PointF

/**
 * w and h only scale the fractional coordinates, so with w=200 and h=100 the point named x50,y40
 * is (100, 40); they are not range-checked, and zero for both puts every corner at the origin.
 */
public class TileLayoutComplex(w: Int, h: Int): PathParser() {
    init {
        // Assigned before anything else because every later call dereferences elements with !!,
        // which throws NullPointerException while it is still null.
        elements = ArrayList()
        // Reassigned after each group, since the next group's polygons go into the list that the
        // preceding close or add call returns.
        var polys: ArrayList<Array<PointF>>
        // coordinates are named by their percentage of the tile's width or height
        val x0 = w*0f
        val y0 = 0f*h
        val y100 = h*1f
        val x100 = 1f*w

        polys = ArrayList()
        // First group: a single rectangle covering the whole tile, corners listed as (0,0), (0,h),
        // (w,h), (w,0).
        polys.add(Array(4){i->when(i){0->PointF(x0,y0);1->PointF(x0,y100);2->PointF(x100,y100);else->PointF(x100,y0)}})
        polys = com.google.android.gms.internal.ads.LayoutGroups.close(polys,elements!!)

        val x50 = w*0.5f
        // Left and right halves split at x50, for example x from 0 to 100 and from 100 to 200 when
        // w=200.
        polys.add(Array(4){i->when(i){0->PointF(x0,y100);1->PointF(x50,y100);2->PointF(x50,y0);else->PointF(x0,y0)}})
        polys.add(Array(4){i->when(i){0->PointF(x50,y0);1->PointF(x100,y0);2->PointF(x100,y100);else->PointF(x50,y100)}})

        polys = com.google.android.gms.internal.ads.LayoutGroups.close(polys,elements!!)
        val y50 = 0.5f*h
        // Bottom and top halves, split at y50.
        polys.add(Array(4){i->when(i){0->PointF(x0,y100);1->PointF(x0,y50);2->PointF(x100,y50);else->PointF(x100,y100)}})
        polys.add(Array(4){i->when(i){0->PointF(x0,y50);1->PointF(x0,y0);2->PointF(x100,y0);else->PointF(x100,y50)}})

        polys = com.google.android.gms.internal.ads.LayoutGroups.close(polys,elements!!)
        val x20 = 0.2f*w
        val y60 = h*0.6f
        val x80 = w*0.8f
        // A top-centre block from 20% to 80% of the width and down to 60% of the height, above two
        // bottom halves that start at 40%, so with h=100 the block and the halves share the band
        // from 40 to 60.
        polys.add(Array(4){i->when(i){0->PointF(x20,y60);1->PointF(x80,y60);2->PointF(x80,y0);else->PointF(x20,y0)}})
        val y40 = 0.4f*h
        polys.add(Array(4){i->when(i){0->PointF(x0,y100);1->PointF(x50,y100);2->PointF(x50,y40);else->PointF(x0,y40)}})
        polys.add(Array(4){i->when(i){0->PointF(x50,y100);1->PointF(x100,y100);2->PointF(x100,y40);else->PointF(x50,y40)}})

        polys = com.google.android.gms.internal.ads.LayoutGroups.close(polys,elements!!)

        // Four quadrants meeting at (x50, y50).
        polys.add(Array(4){i->when(i){0->PointF(x0,y50);1->PointF(x50,y50);2->PointF(x50,y0);else->PointF(x0,y0)}})
        polys.add(Array(4){i->when(i){0->PointF(x0,y100);1->PointF(x50,y100);2->PointF(x50,y50);else->PointF(x0,y50)}})
        polys.add(Array(4){i->when(i){0->PointF(x50,y50);1->PointF(x100,y50);2->PointF(x100,y0);else->PointF(x50,y0)}})
        polys.add(Array(4){i->when(i){0->PointF(x50,y100);1->PointF(x50,y50);2->PointF(x100,y50);else->PointF(x100,y100)}})

        polys = com.google.android.gms.internal.ads.LayoutGroups.close(polys,elements!!)

        // The same four quadrants again, now followed by a centred square from 25% to 75% on both
        // axes, which is the fifth polygon appended for this group.
        polys.add(Array(4){i->when(i){0->PointF(x0,y50);1->PointF(x50,y50);2->PointF(x50,y0);else->PointF(x0,y0)}})
        polys.add(Array(4){i->when(i){0->PointF(x0,y100);1->PointF(x50,y100);2->PointF(x50,y50);else->PointF(x0,y50)}})
        polys.add(Array(4){i->when(i){0->PointF(x50,y50);1->PointF(x100,y50);2->PointF(x100,y0);else->PointF(x50,y0)}})
        polys.add(Array(4){i->when(i){0->PointF(x50,y100);1->PointF(x50,y50);2->PointF(x100,y50);else->PointF(x100,y100)}})

        val x25 = w*0.25f
        val y25 = 0.25f*h
        val y75 = h*0.75f
        val x75 = w*0.75f
        polys.add(Array(4){i->when(i){0->PointF(x25,y25);1->PointF(x25,y75);2->PointF(x75,y75);else->PointF(x75,y25)}})

        val path = SpriteStrip(polys)
        // 4 is passed as the selected index; of the polygons appended since the last close, the
        // centred square sits at zero-based position 4.
        path.setSelectedIndex(4)
        // This is the only group passed with a SpriteStrip through LayoutStrips.add. The other groups hand
        // the raw list to LayoutGroups.close.
        polys = com.appsflyer.internal.LayoutStrips.add(this.elements!!, path)

        val y67 = h*0.6666667f
        // Six rectangles in two columns split at x50 and three rows split at y33 and y67.
        // Neighbouring cells reuse the same variables, so shared edges match exactly even though
        // the thirds are rounded; for example, h=300 gives y33 just under 100.
        polys.add(Array(4){i->when(i){0->PointF(x0,y100);1->PointF(x0,y67);2->PointF(x50,y67);else->PointF(x50,y100)}})
        polys.add(Array(4){i->when(i){0->PointF(x50,y100);1->PointF(x100,y100);2->PointF(x100,y67);else->PointF(x50,y67)}})
        val y33 = 0.3333333f*h
        polys.add(Array(4){i->when(i){0->PointF(x0,y67);1->PointF(x0,y33);2->PointF(x50,y33);else->PointF(x50,y67)}})
        polys.add(Array(4){i->when(i){0->PointF(x50,y33);1->PointF(x100,y33);2->PointF(x100,y67);else->PointF(x50,y67)}})
        polys.add(Array(4){i->when(i){0->PointF(x0,y33);1->PointF(x0,y0);2->PointF(x50,y0);else->PointF(x50,y33)}})
        polys.add(Array(4){i->when(i){0->PointF(x100,y33);1->PointF(x100,y0);2->PointF(x50,y0);else->PointF(x50,y33)}})

        polys = com.google.android.gms.internal.ads.LayoutGroups.close(polys,elements!!)

        val x33 = w*0.3333333f
        // Three columns split at x33 and x67, each cut into a top and bottom half at y50.
        polys.add(Array(4){i->when(i){0->PointF(x0,y100);1->PointF(x0,y50);2->PointF(x33,y50);else->PointF(x33,y100)}})
        polys.add(Array(4){i->when(i){0->PointF(x0,y50);1->PointF(x0,y0);2->PointF(x33,y0);else->PointF(x33,y50)}})
        val x67 = w*0.6666667f
        polys.add(Array(4){i->when(i){0->PointF(x33,y0);1->PointF(x67,y0);2->PointF(x67,y50);else->PointF(x33,y50)}})
        polys.add(Array(4){i->when(i){0->PointF(x33,y100);1->PointF(x67,y100);2->PointF(x67,y50);else->PointF(x33,y50)}})
        polys.add(Array(4){i->when(i){0->PointF(x67,y0);1->PointF(x100,y0);2->PointF(x100,y50);else->PointF(x67,y50)}})
        polys.add(Array(4){i->when(i){0->PointF(x100,y50);1->PointF(x100,y100);2->PointF(x67,y100);else->PointF(x67,y50)}})

        polys = com.google.android.gms.internal.ads.LayoutGroups.close(polys,elements!!)

        // The same six cells as the earlier two-column group, plus the centred 25% to 75% square
        // at the end, which overlaps all six cells.
        polys.add(Array(4){i->when(i){0->PointF(x0,y100);1->PointF(x0,y67);2->PointF(x50,y67);else->PointF(x50,y100)}})
        polys.add(Array(4){i->when(i){0->PointF(x50,y100);1->PointF(x100,y100);2->PointF(x100,y67);else->PointF(x50,y67)}})
        polys.add(Array(4){i->when(i){0->PointF(x0,y67);1->PointF(x0,y33);2->PointF(x50,y33);else->PointF(x50,y67)}})
        polys.add(Array(4){i->when(i){0->PointF(x50,y33);1->PointF(x100,y33);2->PointF(x100,y67);else->PointF(x50,y67)}})
        polys.add(Array(4){i->when(i){0->PointF(x0,y33);1->PointF(x0,y0);2->PointF(x50,y0);else->PointF(x50,y33)}})
        polys.add(Array(4){i->when(i){0->PointF(x100,y33);1->PointF(x100,y0);2->PointF(x50,y0);else->PointF(x50,y33)}})
        polys.add(Array(4){i->when(i){0->PointF(x25,y25);1->PointF(x25,y75);2->PointF(x75,y75);else->PointF(x75,y25)}})

        polys = com.google.android.gms.internal.ads.LayoutGroups.close(polys,elements!!)

        // The three-column layout repeated, with the centred square appended last.
        polys.add(Array(4){i->when(i){0->PointF(x0,y100);1->PointF(x0,y50);2->PointF(x33,y50);else->PointF(x33,y100)}})
        polys.add(Array(4){i->when(i){0->PointF(x0,y50);1->PointF(x0,y0);2->PointF(x33,y0);else->PointF(x33,y50)}})
        polys.add(Array(4){i->when(i){0->PointF(x33,y0);1->PointF(x67,y0);2->PointF(x67,y50);else->PointF(x33,y50)}})
        polys.add(Array(4){i->when(i){0->PointF(x33,y100);1->PointF(x67,y100);2->PointF(x67,y50);else->PointF(x33,y50)}})
        polys.add(Array(4){i->when(i){0->PointF(x67,y0);1->PointF(x100,y0);2->PointF(x100,y50);else->PointF(x67,y50)}})
        polys.add(Array(4){i->when(i){0->PointF(x100,y50);1->PointF(x100,y100);2->PointF(x67,y100);else->PointF(x67,y50)}})
        polys.add(Array(4){i->when(i){0->PointF(x25,y25);1->PointF(x25,y75);2->PointF(x75,y75);else->PointF(x75,y25)}})

        polys = com.google.android.gms.internal.ads.LayoutGroups.close(polys,elements!!)

        val x40 = 0.4f*w
        // Eight rectangles around the centre with no centre piece. Corner pieces are 40% wide and
        // tall, and edge pieces reach 45% inward, so for w=h=100 the top-middle piece spans x 30
        // to 70 and shares x 30 to 40 and x 60 to 70 with the corner pieces.
        polys.add(Array(4){i->when(i){0->PointF(x0,y40);1->PointF(x0,y0);2->PointF(x40,y0);else->PointF(x40,y40)}})
        val x30 = w*0.3f
        val y45 = 0.45f*h
        val x70 = w*0.7f
        polys.add(Array(4){i->when(i){0->PointF(x30,y45);1->PointF(x70,y45);2->PointF(x70,y0);else->PointF(x30,y0)}})
        val x60 = 0.6f*w
        polys.add(Array(4){i->when(i){0->PointF(x60,y0);1->PointF(x100,y0);2->PointF(x100,y40);else->PointF(x60,y40)}})
        val y70 = h*0.7f
        val y30 = 0.3f*h
        val x45 = w*0.45f
        polys.add(Array(4){i->when(i){0->PointF(x0,y70);1->PointF(x0,y30);2->PointF(x45,y30);else->PointF(x45,y70)}})
        polys.add(Array(4){i->when(i){0->PointF(x0,y100);1->PointF(x0,y60);2->PointF(x40,y60);else->PointF(x40,y100)}})
        val y55 = h*0.55f
        polys.add(Array(4){i->when(i){0->PointF(x30,y55);1->PointF(x70,y55);2->PointF(x70,y100);else->PointF(x30,y100)}})
        polys.add(Array(4){i->when(i){0->PointF(x60,y60);1->PointF(x100,y60);2->PointF(x100,y100);else->PointF(x60,y100)}})
        val x55 = w*0.55f
        polys.add(Array(4){i->when(i){0->PointF(x55,y70);1->PointF(x55,y30);2->PointF(x100,y30);else->PointF(x100,y70)}})

        polys = com.google.android.gms.internal.ads.LayoutGroups.close(polys,elements!!)

        // A three-by-three grid of cells on the thirds, with the centre cell (x33 to x67, y33 to
        // y67) added last.
        polys.add(Array(4){i->when(i){0->PointF(x0,y33);1->PointF(x0,y0);2->PointF(x33,y0);else->PointF(x33,y33)}})
        polys.add(Array(4){i->when(i){0->PointF(x33,y33);1->PointF(x67,y33);2->PointF(x67,y0);else->PointF(x33,y0)}})
        polys.add(Array(4){i->when(i){0->PointF(x67,y0);1->PointF(x100,y0);2->PointF(x100,y33);else->PointF(x67,y33)}})
        polys.add(Array(4){i->when(i){0->PointF(x0,y67);1->PointF(x0,y33);2->PointF(x33,y33);else->PointF(x33,y67)}})
        polys.add(Array(4){i->when(i){0->PointF(x0,y100);1->PointF(x0,y67);2->PointF(x33,y67);else->PointF(x33,y100)}})
        polys.add(Array(4){i->when(i){0->PointF(x33,y67);1->PointF(x67,y67);2->PointF(x67,y100);else->PointF(x33,y100)}})
        polys.add(Array(4){i->when(i){0->PointF(x67,y67);1->PointF(x100,y67);2->PointF(x100,y100);else->PointF(x67,y100)}})
        polys.add(Array(4){i->when(i){0->PointF(x67,y67);1->PointF(x67,y33);2->PointF(x100,y33);else->PointF(x100,y67)}})
        polys.add(Array(4){i->when(i){0->PointF(x67,y67);1->PointF(x67,y33);2->PointF(x33,y33);else->PointF(x33,y67)}})

        // The final grid is wrapped in a SpriteStrip and added to elements directly, with no close
        // or add after it, so polys is not used again.
        elements!!.add(SpriteStrip(polys))
    }
}
