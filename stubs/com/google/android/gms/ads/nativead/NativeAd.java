// Stand-in for Google Mobile Ads (not rebuilt here): a served native ad has a headline, passes a
// click to its loader's AdListener and can be destroyed.
package com.google.android.gms.ads.nativead;

import android.os.Bundle;

import com.google.android.gms.ads.AdListener;

public class NativeAd {
    private final String headline;
    private final AdListener listener;
    private boolean destroyed;

    protected NativeAd(String headline, AdListener listener) {
        this.headline = headline;
        this.listener = listener;
    }

    public String getHeadline() { return headline; }

    /** A click on the ad: its loader's AdListener hears it. */
    public void performClick(Bundle clickData) {
        if (listener != null && !destroyed) listener.onAdClicked();
    }

    public void destroy() { destroyed = true; }

    public boolean isDestroyed() { return destroyed; }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }
}
