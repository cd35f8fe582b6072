package tiles

class SpriteStrip {

    @JvmField
    val sprites = ArrayList<IntPair>()

    @JvmField
    var selectedIndex = -1

    @JvmField
    var polygons: List<*>? = null

    constructor()

    constructor(polygons: ArrayList<*>?) {
        this.polygons = polygons
    }

    /**
     * Out-of-range indexes are ignored; polygons must be non-null, or !! throws.
     */
    fun setSelectedIndex(index: Int) {
        if (index >= 0 && index < polygons!!.size) {
            selectedIndex = index
        }
    }

    fun getSprites(): List<IntPair> = sprites
}
