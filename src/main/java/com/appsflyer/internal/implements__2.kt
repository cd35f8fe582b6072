package com.appsflyer.internal

import android.content.Context
import android.widget.Toast
import com.belralin.photocolloage.ad.AdSlotListener
import com.belralin.photocolloage.ad.InterstitialHolder
import com.belralin.photocolloage.ad.InterstitialLoadCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd

class implements__2(val kind: Int, val first: Any, val second: Any) : Runnable {
    override fun run() {
        when (kind) {
            2 -> {
                val slot = first as InterstitialHolder
                InterstitialAd.load(second as Context, slot.placementId, AdRequest.Builder().build(), InterstitialLoadCallback(slot, AdSlotListener()))
            }

            5 -> {
                Toast.makeText(second as Context, first as String, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
