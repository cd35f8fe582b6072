package androidx.core.widget

/**
 * Skeleton for part 03: the UI-thread step of Home's photo loaders (UriProcessTask posts kind 5,
 * DeferredTask kind 6). Each part adds its kinds.
 */
class new__2(@JvmField val activity: Any, @JvmField val kind: Int) : Runnable {
    override fun run() {
    }
}
