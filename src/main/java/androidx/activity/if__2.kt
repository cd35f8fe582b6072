package androidx.activity

class if__2(val first: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
        }
    }
}
