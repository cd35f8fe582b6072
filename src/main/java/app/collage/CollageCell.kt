package app.collage

import android.graphics.Bitmap
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import tiles.PathParser

/**
 * One photo of a collage layout: its polygon, its photo and the frame drawn over it. In a
 * scrapbook (keepLayout) the photo sits on [background] inside [rect], the polygon's bounds scaled
 * by PathParser.scaleFactor about their centre.
 */
class CollageCell(
    val polygon: Array<PointF>,
    bitmap: Bitmap?,
    val border: Float,
    val spacing: Float,
    val shapeBitmap: Bitmap?,
    val keepLayout: Boolean,
    val index: Int,
    var background: Int,
    val overlay: Bitmap?,
    val margin: Float
) {
    constructor(
        polygon: Array<PointF>, bitmap: Bitmap?, border: Float, spacing: Float, keepLayout: Boolean,
        index: Int, background: Int, overlay: Bitmap?, margin: Float
    ) : this(polygon, bitmap, border, spacing, null, keepLayout, index, background, overlay, margin)

    /** The photo shown in the cell. */
    var bitmap: Bitmap = bitmap!!

    val path = Path()

    /** The polygon's bounds: the photo is centre-cropped to them. */
    val bounds = RectF()

    /** Where the cell is drawn. */
    val rect = RectF()

    init {
        path.moveTo(polygon[0].x, polygon[0].y)
        for (point in polygon) {
            path.lineTo(point.x, point.y)
        }
        path.close()
        bounds.set(polygon.minOf { it.x }, polygon.minOf { it.y }, polygon.maxOf { it.x }, polygon.maxOf { it.y })
        rect.set(bounds)
        if (keepLayout) {
            val scale = PathParser.scaleFactor
            val dx = bounds.width() * (1 - scale) / 2
            val dy = bounds.height() * (1 - scale) / 2
            rect.inset(dx, dy)
        }
    }

    /** Whether (x, y) lies inside the cell: its rect in a scrapbook, else its polygon. */
    fun contains(x: Float, y: Float): Boolean {
        if (keepLayout) return rect.contains(x, y)
        var inside = false
        var j = polygon.size - 1
        for (i in polygon.indices) {
            val a = polygon[i]
            val b = polygon[j]
            if ((a.y > y) != (b.y > y) && x < (b.x - a.x) * (y - a.y) / (b.y - a.y) + a.x) inside = !inside
            j = i
        }
        return inside
    }
}
