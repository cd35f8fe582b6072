package tiles

import android.graphics.PointF

class SpriteStrip {

    @JvmField
    val sprites = ArrayList<IntPair>()

    @JvmField
    var selectedIndex = -1

    lateinit var polygons: List<Array<PointF>>

    constructor()

    constructor(polygons: List<Array<PointF>>) {
        this.polygons = polygons
    }

    /**
     * Out-of-range indexes are ignored; polygons must be set, or this throws.
     */
    fun setSelectedIndex(index: Int) {
        if (index >= 0 && index < polygons!!.size) {
            selectedIndex = index
        }
    }

    fun getSprites(): List<IntPair> = sprites
}
