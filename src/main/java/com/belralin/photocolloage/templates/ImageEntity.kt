package com.belralin.photocolloage.templates

import android.content.Context
import android.content.res.Resources
import android.net.Uri

/** Skeleton of part 12's picture entity: only what MixedClickListener uses, so that it compiles. */
open class ImageEntity(val uri: Uri?, val resources: Resources?) : MultiTouchEntity() {
    var initialScale = 1.0
    var editable = true
    var width = 0
    var height = 0

    fun placeAt(context: Context, x: Float, y: Float) {}
}
