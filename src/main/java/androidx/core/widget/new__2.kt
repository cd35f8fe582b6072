package androidx.core.widget

import com.belralin.photocolloage.activities.HomeActivity
import com.belralin.photocolloage.activities.RemoveBgActivity

class new__2(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            // Home's Remove BG row: the photo waits in RemoveBgActivity.sourceBitmap.
            5 -> (target as HomeActivity).startFromHome(RemoveBgActivity::class.java)
        }
    }
}
