package listeners

/** Told which item of a background, art or icon list was tapped. */
interface BackgroundSelectListener {
    fun onBackgroundSelected(position: Int)
}
