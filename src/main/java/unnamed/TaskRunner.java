package unnamed;

import android.os.SystemClock;

/**
 * The components' clock: time since boot, which keeps counting while the device sleeps.
 */
class TaskRunner extends InitializableComponent {

    TaskRunner(AppServiceContainer container) {
        super(container);
    }

    @Override
    protected void onInitialize() {
    }

    /**
     * Counts from boot and ignores wall-clock changes, so differences between two readings stay
     * valid across sleep.
     */
    long elapsedTimeMillis() {
        return SystemClock.elapsedRealtime();
    }
}
