// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt): an empty banner view.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

    private final NoFill.Slot slot = new NoFill.Slot();

    public AdView(Context context) {
        super(context);
    }

    /** Takes no room: no ad is ever shown in it. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdListener(AdListener listener) {
        slot.listener = listener;
    }

    /**
     * Always fails with no fill, where the SDK requests a real ad.
     */
    public void loadAd(AdRequest request) {
        NoFill.post(slot);
    }
}
