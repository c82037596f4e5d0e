/*
 * Tracks which Activity screen is showing and reports screen changes. Each Activity gets a cached
 * ScreenState from getScreenState. onActivityResumed runs changeScreen, which asks the registered
 * callbacks and then posts the new screen to the service bridge. onActivityPaused clears the
 * current screen and posts a send of the paused one. Fields marked on the caller's thread
 * (currentScreenState, previousScreenState, screenChangeTime) are read back within the next
 * second. Fields in the posted runnables (currentScreen) change only when those runnables run.
 * saveScreenState and restoreScreenState carry a screen's id, name and class across Activity
 * recreation in a nested Bundle.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;

import com.google.android.gms.measurement.AppMeasurement;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class ScreenViewTracker extends InitializableComponent {
    /**
     * Holds one entry per live Activity, filled lazily by getScreenState and removed in
     * onActivityDestroyed.
     */
    private final Map<Activity, ScreenState> screenStateByActivity = new ArrayMap<>();
    /**
     * Copy-on-write lets changeScreen iterate while callbacks are registered or removed from other
     * threads.
     */
    private final CopyOnWriteArrayList<AppMeasurement.ScreenChangeCallback> screenChangeCallbacks = new CopyOnWriteArrayList<>();
    protected ScreenState currentScreen;
    private String screenName;
    private AppMeasurement.ScreenInfo previousScreenState;
    /**
     * Volatile because getCurrentScreenState reads it without locking; it is null between a pause
     * and the next allowed resume.
     */
    private volatile AppMeasurement.ScreenInfo currentScreenState;
    private AppMeasurement.ScreenInfo pendingScreenState;
    private long screenChangeTime;
    private boolean screenChangeInProgress;

    public ScreenViewTracker(AppServiceContainer appServiceContainer) {
        super(appServiceContainer);
    }

    // Keeps the last segment of a dotted class name, cut to at most 36 characters.
    static String trimClassName(String className) {
        // For example, "a.b.MainActivity" splits into three parts and yields "MainActivity".
        String[] split = className.split("\\.");
        return split.length == 0 ? className.substring(0, 36) : split[split.length - 1].length() > 36 ? split[split.length - 1].substring(0, 36) : split[split.length - 1];
    }

    private void sendScreenState(ScreenState screenState) {
        getEventStore().recordTime(getTaskRunner().elapsedTimeMillis());
        // sendPending is cleared only when scheduleSend reports success, so a failed attempt
        // leaves the flag set for a later send.
        if (getServiceScheduler().scheduleSend(screenState.sendPending)) {
            screenState.sendPending = false;
        }
    }

    private void changeScreen(Activity activity, final ScreenState screenState, final boolean sendPrevious) {
        AppMeasurement.ScreenInfo lastScreenCopy;
        boolean allowChange = true;
        // Falls back to the previous screen if it was left less than a second ago.
        AppMeasurement.ScreenInfo lastScreen = this.currentScreenState != null ? this.currentScreenState : (this.previousScreenState == null || Math.abs(getTaskRunner().elapsedTimeMillis() - this.screenChangeTime) >= 1000) ? null : this.previousScreenState;
        if (lastScreen != null) {
            // Callbacks receive a new ScreenInfo built from the stored one, not the stored object
            // itself.
            lastScreenCopy = new AppMeasurement.ScreenInfo(lastScreen);
        } else {
            lastScreenCopy = null;
        }
        // This flag is true only while the callbacks run; the finally block resets it even if
        // iteration fails.
        this.screenChangeInProgress = true;
        try {
            Iterator<AppMeasurement.ScreenChangeCallback> it = this.screenChangeCallbacks.iterator();
            while (it.hasNext()) {
                AppMeasurement.ScreenChangeCallback callback = it.next();
                try {
                    // Every callback must return true for the change to proceed. A callback that
                    // throws is logged and leaves allowChange as it was, so it does not block the
                    // change.
                    allowChange &= callback.allowScreenChange(lastScreenCopy, screenState);
                } catch (Exception e) {
                    getLogger().error().log("onScreenChangeCallback threw exception", e);
                }
            }
        } catch (Exception loopException) {
            getLogger().error().log("onScreenChangeCallback loop threw exception", loopException);
        } finally {
            this.screenChangeInProgress = false;
        }
        if (allowChange) {
            if (screenState.screenClass == null) {
                // A screen restored from a Bundle with no class gets it from the Activity here.
                screenState.screenClass = trimClassName(activity.getClass().getCanonicalName());
            }
            // Snapshotting means later edits to the cached per-Activity state do not alter the
            // published screen.
            final ScreenState newScreenState = new ScreenState(screenState);
            this.previousScreenState = this.currentScreenState;
            this.screenChangeTime = getTaskRunner().elapsedTimeMillis();
            this.currentScreenState = newScreenState;
            getServiceBridge().post(new Runnable() {
                @Override
                public void run() {
                    // onActivityResumed passes false, so only other callers of changeScreen can
                    // flush the outgoing screen first.
                    if (sendPrevious && ScreenViewTracker.this.currentScreen != null) {
                        ScreenViewTracker.this.sendScreenState(ScreenViewTracker.this.currentScreen);
                    }
                    ScreenViewTracker.this.currentScreen = newScreenState;
                    ScreenViewTracker.this.getConnectionManager().sendScreen(newScreenState);
                }
            });
        }
    }

    public static void putScreenParams(AppMeasurement.ScreenInfo screen, Bundle bundle) {
        // Skips bundles that already carry "_sc", so parameters set earlier are never overwritten;
        // "_sn" is written only when a name exists.
        if (bundle != null && screen != null && !bundle.containsKey("_sc")) {
            if (screen.screenName != null) {
                bundle.putString("_sn", screen.screenName);
            }
            bundle.putString("_sc", screen.screenClass);
            bundle.putLong("_si", screen.screenId);
        }
    }

    public ScreenState getCurrentScreen() {
        // Initialization is checked and caches are flushed before the read, because currentScreen
        // is assigned only inside posted runnables.
        checkInitialized();
        flushCaches();
        return this.currentScreen;
    }

    ScreenState getScreenState(Activity activity) {
        Preconditions.checkNotNull(activity);
        ScreenState screenState = this.screenStateByActivity.get(activity);
        if (screenState != null) {
            return screenState;
        }
        // A new screen has no name, the trimmed class name, and a fresh id from generateId.
        screenState = new ScreenState(null, trimClassName(activity.getClass().getCanonicalName()), getValidationUtils().generateId());
        this.screenStateByActivity.put(activity, screenState);
        return screenState;
    }

    public AppMeasurement.ScreenInfo getCurrentScreenState() {
        startServices();
        AppMeasurement.ScreenInfo screen = this.currentScreenState;
        // Returns a new object rather than the volatile field itself, or null when no screen is
        // current.
        return screen == null ? null : new AppMeasurement.ScreenInfo(screen);
    }

    @Override
    protected void onInitialize() {
    }

    public void onActivityResumed(Activity activity) {
        changeScreen(activity, getScreenState(activity), false);
        getEventStore().onScreenResumed();
    }

    public void restoreScreenState(Activity activity, Bundle bundle) {
        if (bundle != null) {
            // State sits under a nested key, so unrelated Bundle entries are ignored; a missing
            // key leaves the Activity's state untouched.
            bundle = bundle.getBundle("com.google.firebase.analytics.screen_service");
            if (bundle == null) {
                return;
            }
            ScreenState screenState = getScreenState(activity);
            screenState.screenId = bundle.getLong("id");
            screenState.screenName = bundle.getString("name");
            // The class is stored under "referrer_name", matching saveScreenState.
            screenState.screenClass = bundle.getString("referrer_name");
        }
    }

    public void registerScreenChangeCallback(AppMeasurement.ScreenChangeCallback callback) {
        startServices();
        if (callback == null) {
            getLogger().warn().log("Attempting to register null OnScreenChangeCallback");
            return;
        }
        // Removing before adding prevents duplicates and moves a re-registered callback to the end
        // of the call order.
        this.screenChangeCallbacks.remove(callback);
        this.screenChangeCallbacks.add(callback);
    }

    public void setCurrentScreen(String name, AppMeasurement.ScreenInfo screen) {
        flushCaches();
        synchronized (this) {
            // A different name replaces the stored one only when screen info accompanies it. With
            // "A" stored, ("B", null) is ignored, but ("B", info) is accepted.
            if (this.screenName == null || this.screenName.equals(name) || screen != null) {
                this.screenName = name;
                this.pendingScreenState = screen;
            }
        }
    }

    public void onActivityPaused(Activity activity) {
        final ScreenState screenState = getScreenState(activity);
        // Keeping the outgoing screen and the time lets a resume within one second pass it to
        // callbacks as the last screen.
        this.previousScreenState = this.currentScreenState;
        this.screenChangeTime = getTaskRunner().elapsedTimeMillis();
        this.currentScreenState = null;
        getServiceBridge().post(new Runnable() {
            @Override
            public void run() {
                ScreenViewTracker.this.sendScreenState(screenState);
                ScreenViewTracker.this.currentScreen = null;
                ScreenViewTracker.this.getConnectionManager().sendScreen(null);
            }
        });
    }

    public void saveScreenState(Activity activity, Bundle bundle) {
        if (bundle != null) {
            // Only Activities already seen by getScreenState are saved; unknown ones write
            // nothing.
            ScreenState screenState = this.screenStateByActivity.get(activity);
            if (screenState != null) {
                Bundle screenBundle = new Bundle();
                screenBundle.putLong("id", screenState.screenId);
                screenBundle.putString("name", screenState.screenName);
                screenBundle.putString("referrer_name", screenState.screenClass);
                bundle.putBundle("com.google.firebase.analytics.screen_service", screenBundle);
            }
        }
    }

    public void unregisterScreenChangeCallback(AppMeasurement.ScreenChangeCallback callback) {
        startServices();
        this.screenChangeCallbacks.remove(callback);
    }

    public void onActivityDestroyed(Activity activity) {
        // Dropping the entry stops the map from holding the destroyed Activity.
        this.screenStateByActivity.remove(activity);
    }

    static class ScreenState extends AppMeasurement.ScreenInfo {
        /**
         * Marks screen data not yet handed to the scheduler; sendScreenState clears it after a
         * successful schedule.
         */
        public boolean sendPending;

        /**
         * Copies all four fields so the copy can be published independently of the source.
         */
        public ScreenState(ScreenState screenState) {
            this.screenName = screenState.screenName;
            this.screenClass = screenState.screenClass;
            this.screenId = screenState.screenId;
            this.sendPending = screenState.sendPending;
        }

        public ScreenState(String name, String screenClass, long id) {
            this.screenName = name;
            this.screenClass = screenClass;
            this.screenId = id;
            this.sendPending = false;
        }
    }
}
