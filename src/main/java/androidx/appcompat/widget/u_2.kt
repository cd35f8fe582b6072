package androidx.appcompat.widget

/** Skeleton of part 08's eraser runnable (its kind 3 is the eraser's done step), so that BackgroundTask compiles. */
class u_2(val owner: Any, val kind: Int) : Runnable {
    override fun run() {}
}
