// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt): only what the apps call.
package com.google.android.gms.ads;

public class AdSize {

    /**
     * No width or height, unlike the SDK's 320 by 50 BANNER.
     */
    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }
}
