// Stand-in for the Google Mobile Ads SDK's banner AdView (the ad service is not rebuilt here): an
// empty view whose loads get no fill.
package unnamed;

import android.content.Context;
import android.widget.RelativeLayout;

public class AdView2 extends RelativeLayout {
    private AdSize2 adSize;
    private String adUnitId;
    private AdListener2 adListener;

    public AdView2(Context context) {
        super(context);
    }

    public void setAdSize(AdSize2 adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdListener(AdListener2 adListener) {
        this.adListener = adListener;
    }

    /** Asks for a banner; there is no fill, and the listener, if any, is told so. */
    public void loadAd(AdLoadRequest request) {
        if (adListener != null) {
            adListener.onAdFailedToLoad(AdListener2.ERROR_CODE_NO_FILL);
        }
    }
}
