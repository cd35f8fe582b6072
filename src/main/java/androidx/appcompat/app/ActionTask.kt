/*
 * Kind 7 calls the target as a no-argument function; other kinds do nothing.
 */
package androidx.appcompat.app

class ActionTask(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            7 -> (target as () -> Any?).invoke()
        }
    }
}
