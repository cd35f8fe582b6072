package com.belralin.photocolloage.editor

/** The kinds of view the editor adds over the picture. */
enum class ViewType {
    BRUSH_DRAWING
}
