// Stand-in for the Google Mobile Ads SDK's banner AdView (the ad service is not rebuilt here): an
// empty view whose loads get no fill.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.RelativeLayout;

import unnamed.AdLoadRequest;

public class AdView extends RelativeLayout {
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** Asks for a banner; there is no fill, and the listener, if any, is told so. */
    public void loadAd(AdLoadRequest request) {
        // The listener is told before loadAd returns, unlike the SDK, which answers later.
        if (adListener != null) {
            adListener.onAdFailedToLoad(AdListener.ERROR_CODE_NO_FILL);
        }
    }
}
