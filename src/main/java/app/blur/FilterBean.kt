package app.blur

import android.graphics.Color

/** The filter strip: one entry per look, each with the GPU rule that draws it (a colour lookup table). */
object FilterBean {
    class FilterBeanItem(val name: String, val color: Int, val isHighlighted: Boolean, val isLocked: Boolean)

    private val warm = Color.parseColor("#E57373")
    private val cool = Color.parseColor("#64B5F6")
    private val mono = Color.parseColor("#9E9E9E")

    @JvmField
    val items: List<FilterBeanItem> = listOf(
        FilterBeanItem("Original", mono, false, false),
        FilterBeanItem("Warm 1", warm, true, false),
        FilterBeanItem("Warm 2", warm, false, false),
        FilterBeanItem("Warm 3", warm, false, false),
        FilterBeanItem("Cool 1", cool, true, false),
        FilterBeanItem("Cool 2", cool, false, false),
        FilterBeanItem("Cool 3", cool, false, false),
        FilterBeanItem("Mono 1", mono, true, false),
        FilterBeanItem("Mono 2", mono, false, true),
        FilterBeanItem("Mono 3", mono, false, true)
    )

    /** The rule of each entry, in the same order: the first is the picture as it is. */
    @JvmField
    val rules: List<String> = items.indices.map { if (it == 0) "" else "@adjust lut filter/$it.png" }
}
