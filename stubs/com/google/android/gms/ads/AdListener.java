// Stand-in for the Google Mobile Ads SDK's AdListener: what an ad view tells its listener.
package com.google.android.gms.ads;

public abstract class AdListener {
    /** The error code of a request that got no ad. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
