/*
 * Runs one deferred step chosen by kind: kind 5 casts the target to the home activity and starts
 * the neon screen; any other kind does nothing.
 */
package androidx.activity

import android.content.Intent
import com.belralin.photocolloage.activities.HomeActivity
import com.belralin.photocolloage.activities.NeonActivity

class ActivityTaskRunnable(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            // Home's Wings row: the photo waits in NeonActivity.previewBitmap.
            5 -> (target as HomeActivity).startActivity(Intent(target, NeonActivity::class.java))
        }
    }
}
