package com.belralin.photocolloage.templates

/** Skeleton of part 12's template editor: only what MixedClickListener uses, so that it compiles. */
class PIPActivity : BaseTemplateDetailActivity() {
    fun onStickerSaved() {}

    // Members the shared dispatchers use (skeleton; part 12 makes them work).
    companion object {
        @JvmField var pipCode = 0
    }
    var lastClickTime = 0L
    val clickInterval = 1000L
    var overlay: android.view.View? = null
    var progressView: android.view.View? = null
    fun initViews() {}
    fun loadSettings() {}
    fun hideSomething() {}
    fun hideOverlay() {}
}
