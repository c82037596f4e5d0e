// Stand-in for the Google Mobile Ads SDK's NativeExpressAdView (the ad service is not rebuilt
// here): an empty view whose loads get no fill.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import unnamed.AdLoadRequest;
import unnamed.AdVideoController;
import unnamed.AdVideoOptions;

public class NativeExpressAdView extends FrameLayout {
    private final AdVideoController videoController = new AdVideoController();
    private AdVideoOptions videoOptions;
    private AdListener adListener;
    private AdLoadRequest lastRequest;

    public NativeExpressAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoOptions(AdVideoOptions videoOptions) {
        this.videoOptions = videoOptions;
    }

    public AdVideoController getVideoController() {
        return videoController;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** The last request loadAd was given, or null. */
    public AdLoadRequest getLastRequest() {
        return lastRequest;
    }

    /** Asks for an ad; there is no fill, and the listener, if any, is told so. */
    public void loadAd(AdLoadRequest request) {
        lastRequest = request;
        // The listener is told before loadAd returns, unlike the SDK, which answers later, on the
        // main thread.
        if (adListener != null) {
            adListener.onAdFailedToLoad(AdListener.ERROR_CODE_NO_FILL);
        }
    }
}
