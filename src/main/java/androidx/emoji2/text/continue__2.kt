package androidx.emoji2.text

/** Skeleton for TaskRunnable/PostRunnable to compile: part 12 adds the kinds it runs. */
class continue__2(val target: Any, val kind: Int) : Runnable {
    override fun run() {}
}
