// Replacement for the Android support library's ActivityCompat (not served on Maven Central):
// hands the permission request on to the platform's Activity.
package android.support.v4.app;

import android.app.Activity;

public class ActivityCompat {

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
