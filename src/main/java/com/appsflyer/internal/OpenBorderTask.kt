package com.appsflyer.internal

import app.callbacks.OpenBorderAction
import com.belralin.photocolloage.activities.HomeActivity

class OpenBorderTask(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            // Home's Cut frame row: the photo waits in BorderActivity.bitmap.
            3 -> OpenBorderAction(target as HomeActivity).invoke()
        }
    }
}
