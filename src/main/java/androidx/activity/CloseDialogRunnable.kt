package androidx.activity

/** Skeleton for TaskRunnable/PostRunnable to compile: part 08 adds the kinds it runs. */
class CloseDialogRunnable(val target: Any, val kind: Int) : Runnable {
    override fun run() {}
}
