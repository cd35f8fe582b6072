package com.belralin.photocolloage.templates

/** The grid's groups of templates by photo count. */
class TemplateGroup {
    interface TemplateSelectListener {
        fun onTemplateSelected(item: TemplateItem)
    }

    companion object {
        @JvmField
        var groupIndex = 0
    }
}
