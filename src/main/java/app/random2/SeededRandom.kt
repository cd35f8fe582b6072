package app.random2

/**
 * A java.util.Random per thread, each seeded when its thread first asks; for SDKs below 34.
 */
class SeededRandom : DelegatingRandom() {
    private val perThread = object : ThreadLocal<java.util.Random>() {
        override fun initialValue(): java.util.Random = java.util.Random()
    }

    override fun getDelegate(): java.util.Random = perThread.get()!!
}
