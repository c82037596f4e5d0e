// Stand-in for the ad service's registry of app contexts (the ad service is not rebuilt here):
// keeps the contexts registered with it.
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class ContextRegistry {
    final List<Context> contexts = new ArrayList<>();

    public synchronized void register(Context context) {
        contexts.add(context);
    }
}
