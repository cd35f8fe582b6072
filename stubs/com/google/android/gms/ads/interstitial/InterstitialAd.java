// Stand-in for Google Mobile Ads (not rebuilt here): a filled ad "shows" by calling its shown and
// dismissed callbacks at once.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdFill;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;

public class InterstitialAd extends FullScreenAd {
    public static int shown = 0;

    protected InterstitialAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback loadCallback) {
        AdFill.answer(() -> loadCallback.onAdLoaded(AdFill.serve(new InterstitialAd())),
                () -> loadCallback.onAdFailedToLoad(AdFill.noFill()));
    }

    public void show(Activity activity) {
        shown++;
        showNow();
    }
}
