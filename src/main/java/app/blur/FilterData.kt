package app.blur

/** The overlay effects: a texture blended over the picture. */
object FilterData {
    class FilterBean(val EffectName: String, val texture: String)

    @JvmField
    val overlays: List<FilterBean> = (1..8).map { FilterBean("@krblend screen overlay/$it.png 100", "overlay/$it.png") }
}
