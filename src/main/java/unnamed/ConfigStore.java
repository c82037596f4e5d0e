package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

/**
 * Persists each app's remote config bytes in the app's shared preferences, keyed by app id.
 */
class ConfigStore extends InitializableComponent {

    private SharedPreferences preferences;

    ConfigStore(AppServiceContainer container) {
        super(container);
    }

    @Override
    protected void onInitialize() {
        // onInitialize must run before any load or save, or preferences is still null.
        preferences = getContext().getSharedPreferences("unnamed.remote_config", Context.MODE_PRIVATE);
    }

    /** Null when nothing is stored for the app. */
    byte[] loadConfig(String appId) {
        String config = preferences.getString(appId, null);
        // NO_WRAP on both sides keeps each stored string on one line and the bytes round-trip
        // exactly.
        return config == null ? null : Base64.decode(config, Base64.NO_WRAP);
    }

    void saveConfig(String appId, byte[] config) {
        preferences.edit().putString(appId, Base64.encodeToString(config, Base64.NO_WRAP)).commit();
    }
}
