// Stand-in for Google Mobile Ads (not rebuilt here).
package com.google.android.gms.ads;

public class AdError {
    public AdError(int code, String message, String domain) {
    }
}
