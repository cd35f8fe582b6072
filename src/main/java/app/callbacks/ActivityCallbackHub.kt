/*
 * Routes four unrelated callbacks through one object, and each callback casts the single `holder`
 * to the type it needs. That type is a bitmap array slot, a DoubleActivity whose preview gets
 * tinted, a HomeActivity receiving picked URIs, or a NativeAdSlot.LoadState for a loaded native
 * ad. An instance must be registered only for the callback matching its holder, because a wrong
 * holder type throws ClassCastException at the cast.
 */
package app.callbacks

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.net.Uri
import android.view.View

import androidx.activity.result.ActivityResultCallback
import com.google.android.gms.ads.nativead.NativeAd
import com.belralin.photocolloage.R
import com.belralin.photocolloage.activities.DoubleActivity
import com.belralin.photocolloage.activities.HomeActivity
import com.belralin.photocolloage.ad.NativeAdStyles
import com.belralin.photocolloage.ad.NativeAdSlot
import com.belralin.photocolloage.mhelper.AdStamps
import com.belralin.photocolloage.utils.ColorSeekBar
import app.editor.overlay.OnBitmapChangeListener
import app.util.ToastUtils

class ActivityCallbackHub(private val holder: Any) :
    ColorSeekBar.OnColorChangeListener,
    ActivityResultCallback<Any?>,
    OnBitmapChangeListener,
    NativeAd.OnNativeAdLoadedListener {

    /**
     * Writes into slot 0 of the caller's array, so the owner of that array sees the latest bitmap;
     * null is stored as is.
     */
    override fun onBitmapChanged(bitmap: Bitmap?) {
        (holder as Array<Bitmap?>)[0] = bitmap
    }

    /**
     * Scales each channel of the preview by the picked colour's component over 255, with alpha
     * kept and no offset added. For example, 0xFF80FF00 gives factors of about 0.5, 1 and 0, so
     * blue disappears and red is halved.
     */
    override fun onColorChange(color: Int) {
        val activity = holder as DoubleActivity
        val imageView = activity.previewView!!
        val red = Color.red(color)
        val green = Color.green(color)
        val blue = Color.blue(color)
        val colorMatrix = ColorMatrix()
        // The 20 values form a 4x5 matrix in row order, where the diagonal scales R, G, B and A
        // and the zero fifth column adds nothing.
        colorMatrix.set(
            floatArrayOf(
                red / 255f,
                0.0f,
                0.0f,
                0.0f,
                0.0f,
                0.0f,
                green / 255f,
                0.0f,
                0.0f,
                0.0f,
                0.0f,
                0.0f,
                blue / 255f,
                0.0f,
                0.0f,
                0.0f,
                0.0f,
                0.0f,
                1.0f,
                0.0f
            )
        )
        // The new filter replaces the previous one, so repeated colour changes do not compound.
        imageView.colorFilter = ColorMatrixColorFilter(colorMatrix)
    }

    override fun onActivityResult(result: Any?) {
        val activity = holder as HomeActivity
        val uris = result as List<Uri>
        // An empty pick does nothing, not even a toast.
        if (uris.isEmpty()) {
            return
        }
        // at most 9 photos may be picked at once
        if (uris.size > 9) {
            // The limit value 9 is formatted into the message text, and none of the picks are
            // forwarded.
            ToastUtils.showMessageOnUiThread(activity, activity.getString(R.string.limit_info, 9))
            return
        } else {
            // The callback is read at result time, so whichever callback was set last receives the
            // URIs.
            val onUris = activity.selectMultiLauncher.callback
            // With no callback set, the picks are dropped.
            if (onUris != null) onUris(uris)
            return
        }
    }

    /**
     * The stamp is written and slot.state is cleared before the checks, so both happen whether the
     * ad is shown or destroyed.
     */
    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        val state = holder as NativeAdSlot.LoadState
        val slot = state.slot
        AdStamps.writeStamp(slot.placement, nativeAd)
        slot.state = null
        val activity = slot.activity
        // If the activity is finishing or destroyed, or this load was marked destroyed, the ad is
        // released instead of attached.
        if (activity.isDestroyed || activity.isFinishing || state.destroyed) {
            nativeAd.destroy()
        } else {
            val adView = slot.holder
            // Any previous ad is destroyed before binding, so the view holds only one ad at a
            // time.
            adView.currentAd?.let {
                it.destroy()
                adView.currentAd = null
            }
            adView.setStyles(NativeAdStyles())
            adView.setNativeAd(nativeAd)

            // Swaps the loading animation for the ad and records the show time in epoch
            // milliseconds.
            slot.lottie.visibility = View.INVISIBLE
            adView.setVisibility(View.VISIBLE)
            slot.lastLoadTime = System.currentTimeMillis()
        }
    }
}
