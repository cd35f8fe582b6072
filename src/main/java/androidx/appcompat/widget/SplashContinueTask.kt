/*
 * For kind 9, runs a BackgroundTask of kind 2 on the activity right away; other kinds do nothing.
 */
package androidx.appcompat.widget

import android.app.Activity
import app.callbacks.BackgroundTask

class SplashContinueTask(val activity: Activity, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            9 -> BackgroundTask(activity, 2).run()
        }
    }
}
