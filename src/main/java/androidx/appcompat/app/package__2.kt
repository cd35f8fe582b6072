package androidx.appcompat.app

class package__2(val first: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
        }
    }
}
