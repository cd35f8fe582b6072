package app.callbacks

/** Hears a tap on an entry of the filter strip. */
interface FilterSelectListener {
    fun onFilterSelected(position: Int)
}
