// Stand-in for Google Mobile Ads (not rebuilt here): a filled native load hands a NativeAd whose
// headline names its ad unit to the native listener; no fill reaches the AdListener's failure.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class AdLoader {
    private final String adUnitId;
    private final NativeAd.OnNativeAdLoadedListener nativeListener;
    private final AdListener adListener;

    private AdLoader(Builder builder) {
        adUnitId = builder.adUnitId;
        nativeListener = builder.nativeListener;
        adListener = builder.adListener;
    }

    public void loadAd(AdRequest request) {
        AdFill.answer(() -> {
            NativeAd ad = AdFill.serve(new NativeAd("Ad: " + adUnitId, adListener) {});
            if (nativeListener != null) nativeListener.onNativeAdLoaded(ad);
            if (adListener != null) adListener.onAdLoaded();
        }, () -> {
            if (adListener != null) adListener.onAdFailedToLoad(AdFill.noFill());
        });
    }

    public static class Builder {
        private final String adUnitId;
        private NativeAd.OnNativeAdLoadedListener nativeListener;
        private AdListener adListener;
        /**
         * These options are kept but never read, so unlike the real SDK they change nothing about
         * the ad served.
         */
        private NativeAdOptions options;

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            this.nativeListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            this.options = options;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
