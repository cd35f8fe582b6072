package app.filter

/** The filter panel's three lists. */
enum class FilterConstants { TEXTURE, OVERLAY, FILTER }
