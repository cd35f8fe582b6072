package app.callbacks

import com.belralin.photocolloage.activities.SplashScreenActivity
import com.belralin.photocolloage.ad.OpenAdManager

import kotlin.jvm.internal.Ref

class OpenAdWaiter(
    private val activity: SplashScreenActivity,
    private val attempts: Ref.IntRef,
    private val timeoutMillis: Long
) : Runnable {
    override fun run() {
        // Stops polling once the activity is finishing.
        if (activity.isFinishing) {
            return
        }
        val adShowing = OpenAdManager.isAdShowing
        // Shows the ad once no ad is showing and over 20 polls (1000 ms) have passed, or the polls'
        // time reaches timeoutMillis; otherwise polls again in 50 ms.
        if ((!adShowing && attempts.element * 50L > 1000L) || ++attempts.element * 50L >= timeoutMillis) {
            OpenAdManager.showAd(activity, BackgroundTask(activity, 2))
        } else {
            activity.handler.postDelayed(this, 50L)
        }
    }
}
