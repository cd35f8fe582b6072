package app.listeners

/** Told which wing of the wing list was tapped. */
interface WingSelectListener {
    fun onWingSelected(position: Int)
}
