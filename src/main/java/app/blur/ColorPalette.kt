package app.blur

/** The colours offered for text, shadow and background, as "#RRGGBB". */
object ColorPalette {
    fun colors(): List<String> = listOf(
        "#FFFFFF", "#000000", "#F44336", "#E91E63", "#9C27B0", "#3F51B5", "#2196F3", "#00BCD4",
        "#4CAF50", "#8BC34A", "#FFEB3B", "#FF9800", "#795548", "#9E9E9E"
    )
}
