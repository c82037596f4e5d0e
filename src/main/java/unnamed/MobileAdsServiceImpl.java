/*
 * Process-wide ads service: one shared instance, built from the application context, stores volume
 * and mute state and passes setup, debug-menu and ad-opening requests to AdsServices components.
 * getInstance returns null until getOrCreateInstance has run. initialize performs its setup at
 * most once per instance. The open methods initialize AdsFlags with the stored context before
 * reading those flags.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

@AdsClass
public class MobileAdsServiceImpl extends MobileAdsSettingsService.Stub {
    //region fields
    private static final Object instanceLock = new Object();
    /**
     * Null until getOrCreateInstance runs; reads and writes happen under instanceLock.
     */
    private static MobileAdsServiceImpl instance;
    private final Object settingsLock = new Object();
    private final Context context;
    private AdsSettings settings;
    /**
     * The value -1 means "not set": isVolumeSet counts any value of 0 or more as set.
     */
    private float volume = -1f;
    private boolean muted;
    private boolean initialized;
    //endregion

    //region constructors
    MobileAdsServiceImpl(Context context, AdsSettings settings) {
        this.context = context;
        this.settings = settings;
        this.initialized = false;
    }
    //endregion

    //region static instance
    public static MobileAdsServiceImpl getInstance() {
        synchronized (instanceLock) {
            return instance;
        }
    }

    /**
     * Later calls return the first instance and ignore their own context and settings arguments.
     */
    public static MobileAdsServiceImpl getOrCreateInstance(Context context, AdsSettings settings) {
        synchronized (instanceLock) {
            if (instance == null) {
                instance = new MobileAdsServiceImpl(context.getApplicationContext(), settings);
            }
            return instance;
        }
    }
    //endregion

    //region getters and setters
    public float getVolume() {
        synchronized (settingsLock) {
            return volume;
        }
    }

    public boolean isVolumeSet() {
        synchronized (settingsLock) {
            return volume >= 0.0f;
        }
    }

    public boolean isMuted() {
        synchronized (settingsLock) {
            return muted;
        }
    }
    //endregion

    //region public methods
    @Override
    public void initialize() {
        // The flag is checked and set under instanceLock, so of two concurrent calls only one runs
        // the setup below, which itself runs outside the lock.
        synchronized (instanceLock) {
            if (initialized) {
                AdsLog.logWarning("Mobile ads is initialized already.");
                return;
            }
            initialized = true;
        }
        AdsFlags.initialize(this.context);
        AdsServices.getAdsInitializer().initialize(this.context, this.settings);
        AdsServices.getContextRegistry().register(this.context);
    }

    @Override
    public void setVolume(float volume) {
        synchronized (settingsLock) {
            // No range check, so passing a negative value makes isVolumeSet return false again.
            this.volume = volume;
        }
    }

    @Override
    public void openDebugMenu(ObjectWrapper wrappedContext, String adUnitId) {
        if (wrappedContext == null) {
            AdsLog.logError("Wrapped context is null. Failed to open debug menu.");
        } else {
            Context context = (Context)ObjectWrappers.unwrap(wrappedContext);
            if (context == null) {
                AdsLog.logError("Context is null. Failed to open debug menu.");
            } else {
                DebugMenu debugMenu = this.createDebugMenu(context);
                debugMenu.setAdUnitId(adUnitId);
                debugMenu.setLabel(this.settings.label);
                debugMenu.show();
            }
        }
    }

    @Override
    public void openAdInspector(final String adUnitId) {
        AdsFlags.initialize(this.context);
        // A null or empty id, or a disabled flag, silently does nothing.
        if (!TextUtils.isEmpty(adUnitId) && AdsFlags.openByIdEnabled.get()) {
            AdsServices.getAdLauncher().open(this.context, this.settings, adUnitId, null);
        }
    }

    @Override
    public void openAdStatusWithListener(String adUnitId, ObjectWrapper wrapper) {
        if (!TextUtils.isEmpty(adUnitId)) {
            AdsFlags.initialize(this.context);
            // The result works like openByIdEnabled OR openListenerEnabled, because the branch
            // below also forces it true when the listener flag is on; for example, flags
            // false/true still open the ad.
            boolean openAd = AdsFlags.openByIdEnabled.get() | AdsFlags.openListenerEnabled.get();
            Runnable onClosed = null;
            if (AdsFlags.openListenerEnabled.get()) {
                final Runnable listener = (Runnable)ObjectWrappers.unwrap(wrapper);
                // When the launcher calls this on close, the caller's unwrapped Runnable is handed
                // to the shared executor rather than run on the calling thread.
                onClosed = new Runnable() {
                    @Override
                    public void run() {
                        AdsServices.getExecutor().execute(new Runnable() {
                            @Override
                            public void run() {
                                ListenerInvoker.invoke(MobileAdsServiceImpl.this.context, listener);
                            }
                        });
                    }
                };
                openAd = true;
            }
            if (openAd) {
                AdsServices.getAdLauncher().open(this.context, this.settings, adUnitId, onClosed);
            }
        }
    }

    @Override
    public void setMuted(boolean isMuted) {
        synchronized (settingsLock) {
            this.muted = isMuted;
        }
    }
    //endregion

    //region package-private methods
    DebugMenu createDebugMenu(Context context) {
        return new DebugMenu(context);
    }
    //endregion
}
