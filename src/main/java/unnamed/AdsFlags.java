package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Switches of the mobile ads service, read from the app's "ads_flags" preferences; on unless
 * set off there.
 */
public final class AdsFlags {
    static final String PREFERENCES = "ads_flags";
    /** Whether the ad inspector may be opened for an ad unit id. */
    public static final AtomicReference<Boolean> openByIdEnabled = new AtomicReference<>(true);
    /** Whether the ad status screen may report back to a listener. */
    public static final AtomicReference<Boolean> openListenerEnabled = new AtomicReference<>(true);

    private AdsFlags() {
    }

    /**
     * Overwrites both flags from the preferences; a key never written leaves its flag true.
     */
    public static void initialize(Context context) {
        // Read once per call; later preference edits reach the flags only when initialize runs
        // again.
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        openByIdEnabled.set(preferences.getBoolean("open_by_id_enabled", true));
        openListenerEnabled.set(preferences.getBoolean("open_listener_enabled", true));
    }
}
