/*
 * Adapts the java.util.Random from getDelegate() to Kotlin's Random, forwarding each final method
 * to it.
 */
package app.random2

import kotlin.random.Random

abstract class DelegatingRandom : Random() {
    abstract fun getDelegate(): java.util.Random

    /**
     * Keeps the top bitCount bits. For 8, ushr 24 leaves 0..255 and the mask is -1; for 0, the
     * shift wraps to 0 but the mask 0 makes the result 0.
     */
    final override fun nextBits(bitCount: Int): Int =
        getDelegate().nextInt().ushr(32 - bitCount) and (-bitCount shr 31)

    final override fun nextInt(): Int = getDelegate().nextInt()

    final override fun nextInt(until: Int): Int = getDelegate().nextInt(until)

    final override fun nextBoolean(): Boolean = getDelegate().nextBoolean()

    final override fun nextBytes(array: ByteArray): ByteArray {
        getDelegate().nextBytes(array)
        return array
    }

    final override fun nextDouble(): Double = getDelegate().nextDouble()

    final override fun nextFloat(): Float = getDelegate().nextFloat()

    final override fun nextLong(): Long = getDelegate().nextLong()
}
