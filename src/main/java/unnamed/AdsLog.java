/*
 * Writes warnings and errors to the Android log under the tag "Ads", which AdLog also writes
 * under.
 */
package unnamed;

import android.util.Log;

/**
 * Log of the mobile ads service.
 */
public final class AdsLog {
    static final String TAG = "Ads";

    private AdsLog() {
    }

    public static void logWarning(String message) {
        Log.w(TAG, message);
    }

    public static void logError(String message) {
        Log.e(TAG, message);
    }
}
