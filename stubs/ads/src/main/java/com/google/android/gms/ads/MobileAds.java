// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt): only what the apps call.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    /** Does nothing: there is no ad service to reach. */
    public static void initialize(Context context, String applicationCode) {
    }
}
