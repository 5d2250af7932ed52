// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt): no ad is ever served.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/** Answers every ad request with ERROR_CODE_NO_FILL, posted to the main looper. */
class NoFill {

    /** Holds the listener set after loadAd, which is the order the apps use. */
    static class Slot {
        AdListener listener;
    }

    static void post(final Slot slot) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (slot.listener != null) {
                    slot.listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                }
            }
        });
    }
}
