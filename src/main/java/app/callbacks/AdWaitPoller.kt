package app.callbacks

import com.belralin.photocolloage.activities.SplashScreenActivity
import com.belralin.photocolloage.ad.OpenAdManager
import kotlin.jvm.internal.Ref

class AdWaitPoller(
    val activity: SplashScreenActivity,
    val counter: Ref.IntRef,
    val timeoutMs: Long
) : Runnable {
    override fun run() {
        // A finishing activity stops the polling without showing an ad.
        if (activity.isFinishing) {
            return
        }

        // Polls every 50 ms; the counter only advances while the first condition fails, and
        // timeoutMs bounds the polls' time
        if (!OpenAdManager.isLoadingAd && counter.element * 50L > 1000L || ++counter.element * 50L >= timeoutMs) {
            OpenAdManager.showAd(activity, androidx.appcompat.widget.SplashContinueTask(activity, 9))
            return
        }

        activity.handler.postDelayed(this, 50L)
    }
}
