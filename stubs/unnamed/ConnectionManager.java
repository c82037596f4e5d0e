// Stand-in for the connection to the measurement service, which can't be had here: it keeps, in
// order, the screens sent to it (null when no screen is shown).
package unnamed;

import com.google.android.gms.measurement.AppMeasurement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class ConnectionManager extends InitializableComponent {

    final List<AppMeasurement.ScreenInfo> sentScreens = Collections.synchronizedList(new ArrayList<>());

    ConnectionManager(AppServiceContainer container) {
        super(container);
    }

    @Override
    protected void onInitialize() {
    }

    void sendScreen(AppMeasurement.ScreenInfo screen) {
        sentScreens.add(screen);
    }
}
