package com.appsflyer

import app.callbacks.OpenDripLambda
import com.belralin.photocolloage.activities.HomeActivity

class OpenDripTask(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            // Home's Drip row: the photo waits in DripActivity.sourceBitmap.
            2 -> OpenDripLambda(target as HomeActivity).invoke()
        }
    }
}
