package com.belralin.photocolloage.templates

import androidx.appcompat.app.AppCompatActivity

/** Skeleton of part 12's template screen base: only what MediaScanHelper and MixedClickListener use. */
open class BaseTemplateDetailActivity : AppCompatActivity() {
    var photoView: PhotoView? = null
}
