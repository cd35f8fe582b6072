package app.callbacks

import android.content.res.ColorStateList
import android.os.SystemClock
import android.view.View
import com.belralin.photocolloage.R
import com.belralin.photocolloage.activities.SplashScreenActivity
import com.belralin.photocolloage.ad.InterstitialManager
import kotlinx.coroutines.delay

/**
 * Steps the progress bar once per stepDelay. After at least 1.2s, and once no splash ad is
 * loading, it finishes early. startTime must come from SystemClock.elapsedRealtime().
 */
suspend fun startLoading(
    totalSteps: Long,
    stepDelay: Long,
    activity: SplashScreenActivity,
    progressBarWidth: Int,
    startTime: Long
) {
    for (step in 0 until totalSteps) {
        delay(stepDelay)
        updateProgress(activity, progressBarWidth, step, totalSteps)
        // Ensure we show something for at least 1.2s
        if ((SystemClock.elapsedRealtime() - startTime) < 1_200) {
            continue
        }
        // Once the splash ad is no longer loading, run the rest of the progress quickly
        if (!isInterstitialLoading()) {
            // The 500 ms budget for the remaining steps is split evenly. For example, with
            // totalSteps 100 and step 80, that is 20 steps of 25 ms.
            for (i in step until totalSteps) {
                updateProgress(activity, progressBarWidth, i, totalSteps)
                delay(500L / (totalSteps - step))
            }
            showLoadingFinished(activity)
            return
        }
    }
    // Reached when the ad is still loading after every step, or when totalSteps is 0.
    showLoadingFinished(activity)
}

private fun updateProgress(
    activity: SplashScreenActivity,
    progressBarWidth: Int,
    percent: Long,
    maxPercent: Long,
) {
    val layoutParams = activity.binding.dividerView.layoutParams
    // The math is done in Long before toInt. For example, 800 * 25 / 100 = 200 px.
    layoutParams.width = (progressBarWidth * percent / maxPercent).toInt()
    activity.binding.dividerView.layoutParams = layoutParams
}

private fun isInterstitialLoading(): Boolean {
    // loadingSlots is read under the InterstitialManager lock.
    return synchronized(InterstitialManager) {
        InterstitialManager.loadingSlots.count { slot ->
            slot.placementId == "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"
        } > 0
    }
}

private fun showLoadingFinished(
    activity: SplashScreenActivity,
) = with(activity.binding) {
    retryText.isEnabled = true
    messageText.visibility = View.VISIBLE
    retryText.backgroundTintList = ColorStateList.valueOf(activity.getColor(R.color.black_1))
    dividerView.visibility = View.INVISIBLE
    retryText.text = activity.getString(R.string.load_done)
}
