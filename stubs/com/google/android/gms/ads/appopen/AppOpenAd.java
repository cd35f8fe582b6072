// Stand-in for Google Mobile Ads (not rebuilt here): a filled app-open ad "shows" by calling its shown
// and dismissed callbacks at once.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdFill;
import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;

public class AppOpenAd extends FullScreenAd {
    public static int shown = 0;

    protected AppOpenAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest request, int orientation, AppOpenAdLoadCallback loadCallback) {
        AdFill.answer(() -> loadCallback.onAdLoaded(AdFill.serve(new AppOpenAd())),
                () -> loadCallback.onAdFailedToLoad(AdFill.noFill()));
    }

    public void show(Activity activity) {
        shown++;
        showNow();
    }

    public abstract static class AppOpenAdLoadCallback extends AdLoadCallback<AppOpenAd> {}
}
