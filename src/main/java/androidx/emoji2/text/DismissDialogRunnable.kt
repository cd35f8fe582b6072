package androidx.emoji2.text

/** Skeleton for TaskRunnable/PostRunnable to compile: part 08 adds the kinds it runs. */
class DismissDialogRunnable(val target: Any, val kind: Int) : Runnable {
    override fun run() {}
}
