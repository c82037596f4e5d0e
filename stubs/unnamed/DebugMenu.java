// Stand-in for the ad service's debug menu popup (the ad service is not rebuilt here): records the
// ad unit and label it is given and whether it was shown.
package unnamed;

import android.content.Context;

public class DebugMenu {
    final Context context;
    String adUnitId;
    String label;
    boolean shown;

    public DebugMenu(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void show() {
        shown = true;
    }
}
