// Stand-in for the ad service's launcher of the ad inspector and ad status screens (the ad service
// is not rebuilt here): records each screen it is asked to open and what the screen reports to.
package unnamed;

import android.content.Context;

public class AdLauncher {
    int opens;
    Context context;
    AdsSettings settings;
    String adUnitId;
    Runnable onClosed;

    public synchronized void open(Context context, AdsSettings settings, String adUnitId, Runnable onClosed) {
        opens++;
        this.context = context;
        this.settings = settings;
        this.adUnitId = adUnitId;
        this.onClosed = onClosed;
    }
}
