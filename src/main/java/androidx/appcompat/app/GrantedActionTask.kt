package androidx.appcompat.app

class GrantedActionTask(val kind: Int, val first: Any, val second: Any) : Runnable {
    override fun run() {
        when (kind) {
            3 -> {
                // The action DispatchTask was given, once every permission passed.
                (second as Function0<*>).invoke()
            }
        }
    }
}
