/*
 * A Runnable whose run does nothing, whatever the kind value.
 */
package androidx.activity

class NoOpTask(val first: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
        }
    }
}
