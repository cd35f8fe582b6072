// Stand-in for Google Mobile Ads (not rebuilt here): what its full-screen ads (interstitial, app-open)
// share here, the content callback they show with.
package com.google.android.gms.ads;

public abstract class FullScreenAd {
    private FullScreenContentCallback callback;

    public FullScreenContentCallback getFullScreenContentCallback() { return callback; }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /** Shows the ad: shown, then dismissed at once. */
    protected void showNow() {
        if (callback == null) return;
        callback.onAdShowedFullScreenContent();
        if (AdFill.whileShowing != null) AdFill.whileShowing.run();
        callback.onAdDismissedFullScreenContent();
    }
}
