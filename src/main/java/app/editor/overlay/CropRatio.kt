package app.editor.overlay

/** A crop or canvas ratio x:y with its strip icon and label. */
class CropRatio(val x: Int, val y: Int, val iconRes: Int, val labelRes: Int)
