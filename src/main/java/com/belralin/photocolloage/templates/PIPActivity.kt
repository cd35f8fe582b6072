package com.belralin.photocolloage.templates

/** Skeleton of part 12's template editor: only what MixedClickListener uses, so that it compiles. */
class PIPActivity : BaseTemplateDetailActivity() {
    fun onStickerSaved() {}
}
