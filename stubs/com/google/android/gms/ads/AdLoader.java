// Stand-in for Google Mobile Ads' native AdLoader; skeleton for BackgroundTask (part 02 gives it its builder and callbacks).
package com.google.android.gms.ads;

public class AdLoader {
    /** No ad ever fills, and nothing is listening yet: the request ends here. */
    public void loadAd(AdRequest request) {}
}
