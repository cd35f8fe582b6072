/*
 * Runs a deferred screen change selected by kind. Only kind 5 acts, and its target must then be a
 * HomeActivity; any other kind does nothing.
 */
package app.handler

import android.content.Intent
import com.belralin.photocolloage.activities.HomeActivity
import com.belralin.photocolloage.activities.PortraitActivity

class OpenPortraitTask(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            // Home's Arrange row: the photo waits in PortraitActivity.sourceBitmap.
            5 -> (target as HomeActivity).startActivity(Intent(target, PortraitActivity::class.java))
        }
    }
}
