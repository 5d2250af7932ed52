// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt): an empty native ad view.
package com.google.android.gms.ads;

import android.content.Context;

public class NativeExpressAdView extends AdView {

    public NativeExpressAdView(Context context) {
        super(context);
    }
}
