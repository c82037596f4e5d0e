package unnamed;

import java.util.concurrent.Executor;

/**
 * Gives the parts of the ad service that the mobile ads settings hand their work to.
 */
public final class AdsServices {
    /**
     * Made once when the class loads; each getter always gives the same shared instance.
     */
    private static final AdsInitializer adsInitializer = new AdsInitializer();
    private static final ContextRegistry contextRegistry = new ContextRegistry();
    private static final AdLauncher adLauncher = new AdLauncher();

    private AdsServices() {
    }

    public static AdsInitializer getAdsInitializer() {
        return adsInitializer;
    }

    public static ContextRegistry getContextRegistry() {
        return contextRegistry;
    }

    public static AdLauncher getAdLauncher() {
        return adLauncher;
    }

    /** The executor of the ads' background work, the one BackgroundTasks runs on. */
    public static Executor getExecutor() {
        // Same pool as BackgroundTasks.execute, so work given either way shares its threads.
        return BackgroundTasks.EXECUTOR;
    }
}
