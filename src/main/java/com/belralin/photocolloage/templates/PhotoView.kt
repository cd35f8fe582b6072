package com.belralin.photocolloage.templates

import android.content.Context
import android.util.AttributeSet
import android.view.View

/** Skeleton of part 12's template canvas: only what MixedClickListener uses, so that it compiles. */
class PhotoView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    fun addEntity(entity: ImageEntity) {}
}
