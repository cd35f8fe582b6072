/*
 * Runs one of three jobs picked by kind, casting first and second to the types that kind expects:
 * kind 2 asks for an interstitial ad for a holder's placement, kind 3 builds a masked sticker from
 * a chosen splash shape and shows it on the UI thread, and kind 5 shows a short toast. Other kinds
 * do nothing. Arguments of the wrong type for their kind throw ClassCastException when the task
 * runs.
 */
package com.appsflyer.internal

import android.content.Context
import android.widget.Toast
import app.blur.SplashFileItem
import app.dialog.picker.SplashSquareDialog
import app.image.BitmapAssets
import app.overlay.MaskedBitmapSticker
import com.belralin.photocolloage.editor.SplashSquareView
import com.belralin.photocolloage.ad.AdSlotListener
import com.belralin.photocolloage.ad.InterstitialHolder
import com.belralin.photocolloage.ad.InterstitialLoadCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd

class ContextTask(val kind: Int, val first: Any, val second: Any) : Runnable {
    override fun run() {
        when (kind) {
            // Kind 2: first is the ad holder and second the context; InterstitialAd.load answers
            // later, through the callback, not in this method.
            2 -> {
                val slot = first as InterstitialHolder
                InterstitialAd.load(second as Context, slot.placementId, AdRequest.Builder().build(), InterstitialLoadCallback(slot, AdSlotListener()))
            }

            3 -> {
                // Off the UI thread: the picked shape's mask and frame, then the sticker goes on in the UI thread.
                val dialog = first as SplashSquareDialog
                val item = second as SplashFileItem
                val context = dialog.requireContext()
                // Both bitmaps are read on whatever thread runs this task, so only the view call
                // is posted.
                val sticker = MaskedBitmapSticker(BitmapAssets.loadBitmap(context, item.mask), BitmapAssets.loadBitmap(context, item.frame))
                // dialog.squareView must be set when the posted block runs, or the !! throws.
                dialog.requireActivity().runOnUiThread { SplashSquareView.showSticker(dialog.squareView!!, sticker) }
            }

            // Kind 5: first is the message text, second the context.
            5 -> {
                Toast.makeText(second as Context, first as String, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
