package app.blur

/** The overlay effects: a texture blended over the picture. */
object FilterData {
    class OverlayEffect(val rule: String, val texture: String)

    @JvmField
    val overlays: List<OverlayEffect> = (1..8).map { OverlayEffect("@krblend screen overlay/$it.png 100", "overlay/$it.png") }
}
