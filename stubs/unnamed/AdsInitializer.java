// Stand-in for the ad service's initializer (the ad service is not rebuilt here): records each
// start-up it is asked for.
package unnamed;

import android.content.Context;

public class AdsInitializer {
    int initializations;
    Context context;
    AdsSettings settings;

    public synchronized void initialize(Context context, AdsSettings settings) {
        initializations++;
        this.context = context;
        this.settings = settings;
    }
}
