package com.belralin.photocolloage.templates

import app.gallery.CollageImageInfo

/** A template of the catalog (its preview, frame and photo slots), or a header row of the grid. */
class TemplateItem {
    @JvmField var id: String? = null
    @JvmField var previewUrl: String? = null
    @JvmField var foregroundUrl: String? = null
    @JvmField val layers: ArrayList<CollageImageInfo> = ArrayList()
    @JvmField var isSelected = false
    @JvmField var isHeader = false
    @JvmField var title: String? = null
    @JvmField var spanSize = 0
    @JvmField var position = 0
}
