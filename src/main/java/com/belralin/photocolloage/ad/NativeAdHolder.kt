package com.belralin.photocolloage.ad

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.gms.ads.nativead.NativeAd

/** The view a native ad is bound into; it shows the bound ad's headline. */
class NativeAdHolder @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /** The bound ad, released by whoever replaces or drops it. */
    var currentAd: NativeAd? = null
    private var styles: NativeAdStyles? = null
    private val headline = TextView(context).also { addView(it) }

    fun setStyles(styles: NativeAdStyles) {
        this.styles = styles
    }

    fun setNativeAd(ad: NativeAd) {
        currentAd = ad
        headline.text = ad.headline
    }
}
