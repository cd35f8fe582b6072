package androidx.concurrent.futures

object do__2 {
    /** Joins two strings. */
    @JvmStatic
    fun do__5(first: String, second: String): String = first + second
}
