package app.editor.overlay

import android.graphics.Shader

/** How a text sticker looks: its text, size, font, colours, shadow, background and alignment. */
class FontStyles {
    /** A text shadow: blur radius, offset, colour. */
    class ShadowStyle(val radius: Float, val dx: Float, val dy: Float, val color: Int)

    /** In sp. */
    var textSize = 30
    /** In px, padding included. */
    var width = 0
    var height = 0
    var text: String? = null
    /** In dp. */
    var paddingX = 12
    /** Corner radius of the background, in dp. */
    var radius = 8
    var shadow: ShadowStyle? = null
    var alpha = 255
    var fillColor = 0
    var backgroundAlpha = 255
    var hasBackground = false
    var textColor = -1
    var fontName: String? = null
    /** 2 = normal, 3 = opposite, 4 = centre. */
    var alignment = 4
    var shader: Shader? = null
    var checked = false
}
