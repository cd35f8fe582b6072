/*
 * Runs the startup screen: it shows a full-screen loading view, runs a loading coroutine tied to
 * the activity's lifecycle and asks for user consent. After consent, an interstitial starts
 * loading and, 2500 ms later, AdWaitPoller is posted on the shared handler. onDestroy clears that
 * handler and abandons the pending placement, so nothing queued runs after the screen is gone.
 */
package com.belralin.photocolloage.activities

import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.callbacks.AdWaitPoller
import app.callbacks.startLoading
import com.belralin.photocolloage.ad.InterstitialManager
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import com.kaopiz.kprogresshud.KProgressHUD
import app.binding.LoadingBinding
import app.util.ConsentHelper

class SplashScreenActivity : AppCompatActivity() {

    lateinit var binding: LoadingBinding
    /**
     * Bound to the looper of the thread creating the activity, the main thread, so posted
     * runnables can touch views.
     */
    val handler = Handler()
    private var progressHud: KProgressHUD? = null

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        binding = LoadingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.messageText.setOnClickListener(app.callbacks.ActivityClickListener(this, 5))
        val barWidth = resources.displayMetrics.widthPixels
        // lifecycleScope cancels this coroutine when the activity is destroyed.
        lifecycleScope.launch { startLoading(100, 50, this@SplashScreenActivity, barWidth, SystemClock.elapsedRealtime()) }
        ConsentHelper.requestConsent(this) { launchNextActivity() }
    }

    private fun launchNextActivity() {
        // Loading starts before the delay, so the ad has 2500 ms to arrive before polling begins.
        InterstitialManager.loadInterstitial(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX")
        handler.postDelayed({
            // The wait for the open ad is bounded by 5000 ms (100 polls of 50 ms).
            handler.post(AdWaitPoller(this, Ref.IntRef(), 5000))
        }, 2500)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The null token removes every pending post, including the delayed 2500 ms runnable, so
        // neither it nor the poller runs on a destroyed activity.
        handler.removeCallbacksAndMessages(null)
        Runtime.getRuntime().gc()
        // Drop the ads still pending for this placement
        com.belralin.photocolloage.ad.InterstitialManager.abandon("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX")
    }
}
