package androidx.appcompat.app

class break__2(val kind: Int, val first: Any, val second: Any) : Runnable {
    override fun run() {
        when (kind) {
            3 -> {
                // The action DispatchTask was given, once every permission passed.
                (second as Function0<*>).invoke()
            }
        }
    }
}
