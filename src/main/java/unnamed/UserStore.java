package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps each app's definitions, which the remote config cache takes out of the config it stores.
 */
class UserStore extends InitializableComponent {

    /**
     * Keyed by app id. A later save for the same app replaces the earlier definitions.
     */
    final Map<String, byte[][]> definitionsByAppId = new HashMap<>();

    UserStore(AppServiceContainer container) {
        super(container);
    }

    @Override
    protected void onInitialize() {
    }

    /**
     * Stores the given array itself, so later changes to it by the caller show up here.
     */
    synchronized void saveDefinitions(String appId, byte[][] definitions) {
        definitionsByAppId.put(appId, definitions);
    }
}
