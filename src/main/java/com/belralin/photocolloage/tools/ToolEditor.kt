package com.belralin.photocolloage.tools

/** The editor's tools: the main strip, the effects strip and the panel states between them. */
enum class ToolEditor {
    NONE, E_TOOLS, FILTER, ADJUST, CROP, HSL, MOSAIC, STICKER, TEXT, MIRROR, PAINT, RATIO, SQUARE, SPLASHING,
    BG_CHANGE, BODY, NEON, DRIP, EFFECT, ART, BLUR, FRAME, SPLASH, DOUBLE
}
