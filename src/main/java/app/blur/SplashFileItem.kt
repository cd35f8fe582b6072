/*
 * Immutable value pair of two strings, with data-class equality and copy.
 */
package app.blur

data class SplashFileItem(
    val mask: String,
    val frame: String,
)
