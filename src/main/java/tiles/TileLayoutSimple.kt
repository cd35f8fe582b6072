/*
 * Builds a list of tile layouts that each consist of one rectangle covering the whole w by h tile.
 * The first rectangle goes to LayoutGroups.close with the inherited elements list. Every later one
 * is wrapped in its own SpriteStrip, tagged with an IntPair whose first value is 0, and handed to
 * LayoutStrips.add; the list that call returns receives the next rectangle. The strips differ only
 * in the second IntPair value, and they reach elements in the order written.
 */
package tiles

import android.graphics.PointF

public class TileLayoutSimple(w: Int, h: Int): PathParser() {
    init {
        // Must be set before the first close call, which receives elements!!.
        elements = ArrayList()
        var polys: ArrayList<Array<PointF>>
        // coordinates are named by their percentage of the tile's width or height
        val x0 = w*0f
        val y0 = 0f*h
        val y100 = h*1f
        // With w=64 and h=48, the rectangle's corners are (0,0), (0,48), (64,48) and (64,0).
        val x100 = w*1f
        polys = ArrayList()
        polys.add(Array(4) {i -> when(i){0 -> PointF(x0, y0); 1 -> PointF(x0, y100); 2 -> PointF(x100, y100); else -> PointF(x100, y0)}})

        polys = com.google.android.gms.internal.ads.LayoutGroups.close(polys, elements!!)
        // From here on every group holds the same full-tile rectangle; only the IntPair attached
        // to its strip changes.
        polys.add(Array(4) {i -> when(i){0 -> PointF(x0, y0); 1 -> PointF(x0, y100); 2 -> PointF(x100, y100); else -> PointF(x100, y0)}})
        val path = SpriteStrip(polys)
        path.sprites.add(IntPair(0, 2131231328))
        // elements?.let followed by !! ends the same way as elements!! in the other calls: a null
        // elements skips the let, and the !! then throws NullPointerException.
        polys = elements?.let { com.appsflyer.internal.LayoutStrips.add(it, path) }!!
        polys.add(Array(4) {i -> when(i){0 -> PointF(x0, y0); 1 -> PointF(x0, y100); 2 -> PointF(x100, y100); else -> PointF(x100, y0)}})
        // Each later strip is built from the list the previous add returned, so the rectangle
        // appended just above is in this strip's polys.
        var path2 = SpriteStrip(polys)
        path2.sprites.add(IntPair(0, 2131231330))
        polys = com.appsflyer.internal.LayoutStrips.add(this.elements!!,path2)

        polys.add(Array(4) {i -> when(i){0 -> PointF(x0, y0); 1 -> PointF(x0, y100); 2 -> PointF(x100, y100); else -> PointF(x100, y0)}})
        var path3 = SpriteStrip(polys)
        path3.sprites.add(IntPair(0, 2131231331))
        polys = com.appsflyer.internal.LayoutStrips.add(this.elements!!,path3)

        polys.add(Array(4) {i -> when(i){0 -> PointF(x0, y0); 1 -> PointF(x0, y100); 2 -> PointF(x100, y100); else -> PointF(x100, y0)}})
        var path4 = SpriteStrip(polys)
        path4.sprites.add(IntPair(0, 2131231336))
        polys = com.appsflyer.internal.LayoutStrips.add(this.elements!!,path4)

        polys.add(Array(4) {i -> when(i){0 -> PointF(x0, y0); 1 -> PointF(x0, y100); 2 -> PointF(x100, y100); else -> PointF(x100, y0)}})
        var path5 = SpriteStrip(polys)
        path5.sprites.add(IntPair(0, 2131231337))
        polys = com.appsflyer.internal.LayoutStrips.add(this.elements!!,path5)

        polys.add(Array(4) {i -> when(i){0 -> PointF(x0, y0); 1 -> PointF(x0, y100); 2 -> PointF(x100, y100); else -> PointF(x100, y0)}})
        var path6 = SpriteStrip(polys)
        path6.sprites.add(IntPair(0, 2131231332))
        polys = com.appsflyer.internal.LayoutStrips.add(this.elements!!,path6)

        polys.add(Array(4) {i -> when(i){0 -> PointF(x0, y0); 1 -> PointF(x0, y100); 2 -> PointF(x100, y100); else -> PointF(x100, y0)}})
        var path7 = SpriteStrip(polys)
        path7.sprites.add(IntPair(0, 2131231335))
        polys = com.appsflyer.internal.LayoutStrips.add(this.elements!!,path7)

        polys.add(Array(4) {i -> when(i){0 -> PointF(x0, y0); 1 -> PointF(x0, y100); 2 -> PointF(x100, y100); else -> PointF(x100, y0)}})
        var path8 = SpriteStrip(polys)
        path8.sprites.add(IntPair(0, 2131231334))
        polys = com.appsflyer.internal.LayoutStrips.add(this.elements!!,path8)

        polys.add(Array(4) {i -> when(i){0 -> PointF(x0, y0); 1 -> PointF(x0, y100); 2 -> PointF(x100, y100); else -> PointF(x100, y0)}})
        var path9 = SpriteStrip(polys)
        path9.sprites.add(IntPair(0, 2131231338))
        polys = com.appsflyer.internal.LayoutStrips.add(this.elements!!,path9)

        polys.add(Array(4) {i -> when(i){0 -> PointF(x0, y0); 1 -> PointF(x0, y100); 2 -> PointF(x100, y100); else -> PointF(x100, y0)}})
        var path10 = SpriteStrip(polys)
        path10.sprites.add(IntPair(0, 2131231329))
        polys = com.appsflyer.internal.LayoutStrips.add(this.elements!!,path10)

        polys.add(Array(4) {i -> when(i){0 -> PointF(x0, y0); 1 -> PointF(x0, y100); 2 -> PointF(x100, y100); else -> PointF(x100, y0)}})
        var path11 = SpriteStrip(polys)
        // The second IntPair values do not ascend down the file, so the order of the strips in
        // elements follows these statements, not those numbers.
        path11.sprites.add(IntPair(0, 2131231341))
        // The final strip is added directly instead of going through LayoutStrips.add, so polys is not
        // reassigned afterwards.
        this.elements!!.add(path11)
    }
}
