package com.belralin.photocolloage.templates

/** Skeleton of part 12's template group: only what ItemClickHandler uses, so that it compiles. */
class TemplateGroup {
    interface TemplateSelectListener {
        fun onTemplateSelected(item: TemplateItem)
    }

    companion object {
        @JvmField
        var groupIndex = 0
    }
}
