// Stand-in for the Facebook Audience Network SDK's InterstitialAd, the full-screen ad (the ad
// service is not rebuilt here): its loads get no fill, so there is nothing to show.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private final String placementId;
    private boolean adLoaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    /**
     * The SDK fetches an ad here; this stub never loads one.
     */
    public void loadAd() {
        adLoaded = false;
    }

    public boolean isAdLoaded() {
        return adLoaded;
    }

    /** Shows the loaded ad; false when none is loaded. */
    public boolean show() {
        return adLoaded;
    }
}
