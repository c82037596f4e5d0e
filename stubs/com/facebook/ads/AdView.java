// Stand-in for the Facebook Audience Network SDK's banner AdView (the ad service is not rebuilt
// here): an empty view whose loads get no fill.
package com.facebook.ads;

import android.content.Context;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout implements Ad {
    private final String placementId;
    private final AdSize adSize;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
    }

    /** Asks for a banner; there is no fill, so the view stays empty. */
    public void loadAd() {
    }
}
