package com.belralin.photocolloage.activities

import android.os.Bundle
import android.os.Handler
import androidx.appcompat.app.AppCompatActivity
import com.kaopiz.kprogresshud.KProgressHUD
import app.binding.LoadingBinding
import app.util.ConsentHelper

class SplashScreenActivity : AppCompatActivity() {

    private lateinit var binding: LoadingBinding
    private val handler = Handler()
    private var progressHud: KProgressHUD? = null

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        window.setFlags(1024, 1024)
        binding = LoadingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Nothing is scheduled until the consent flow calls back.
        ConsentHelper.requestConsent(this) { launchNextActivity() }
    }

    /**
     * Posting through the handler lets onDestroy cancel the delayed step.
     */
    private fun launchNextActivity() {
        handler.postDelayed({

        }, 2500)
    }

    override fun onDestroy() {
        super.onDestroy()
        // A null token removes every pending callback and message, so none runs after destruction.
        handler.removeCallbacksAndMessages(null)
        Runtime.getRuntime().gc()
        // Drop the ads still pending for this placement
        com.belralin.photocolloage.ad.InterstitialManager.abandon("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX")
    }
}
