package com.belralin.photocolloage.tools

/** The one-photo tools of Home's grid (ToolAdapter), each opening its own screen. */
enum class Feature {
    SINGLE_REMOVE_BG,
    SINGLE_SPLASH,
    SINGLE_BODY,
    SINGLE_DRIP,
    SINGLE_PORTRAIT,
    SINGLE_PROFILE,
    SINGLE_WING,
    SINGLE_FREESTYLE,
    SINGLE_BLUR
}
