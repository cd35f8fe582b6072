package app.listeners

/** The screen the overlay strip applies its effects to. */
interface OverlayListener
