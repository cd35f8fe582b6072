package androidx.activity

import com.belralin.photocolloage.activities.HomeActivity
import com.belralin.photocolloage.activities.SplashActivity

class abstract__2(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            // Home's BG splash row: the photo waits in SplashActivity.sourceBitmap.
            7 -> (target as HomeActivity).startFromHome(SplashActivity::class.java)
        }
    }
}
