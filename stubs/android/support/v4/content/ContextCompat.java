// Replacement for the Android support library's ContextCompat (not served on Maven Central):
// hands the permission check on to the platform's Context.
package android.support.v4.content;

import android.content.Context;
import android.os.Process;

public class ContextCompat {

    public static int checkSelfPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
