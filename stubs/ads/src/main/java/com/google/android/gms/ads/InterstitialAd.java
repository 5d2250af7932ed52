// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt): never loads, never shows.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    private final NoFill.Slot slot = new NoFill.Slot();

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        slot.listener = listener;
    }

    /**
     * Always fails with no fill; the SDK fetches an ad.
     */
    public void loadAd(AdRequest request) {
        NoFill.post(slot);
    }

    /** Does nothing: no ad was loaded. */
    public void show() {
    }
}
