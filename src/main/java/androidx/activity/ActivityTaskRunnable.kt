package androidx.activity

import com.belralin.photocolloage.activities.HomeActivity

/** Skeleton for part 03: the UI-thread step of Home's Wings loader (TaskRunnable kind 1 posts kind 5). */
class ActivityTaskRunnable(@JvmField val activity: HomeActivity, @JvmField val kind: Int) : Runnable {
    override fun run() {
    }
}
