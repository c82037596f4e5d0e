/*
 * Builds one of each measurement component for an app, hands each one this container so it can
 * reach the others through the getters, then initializes the components that have registered.
 * Components report back through registerComponent and onComponentInitialized. Those two methods
 * share the container's lock with startServices and stopServices. startServices may run only once
 * every registered component has reported; it then adds one set of activity lifecycle callbacks to
 * the Application. The callbacks pass create, resume, pause, save-state and destroy on to the
 * ScreenViewTracker, and stopServices removes them. A flag makes repeated starts or stops register
 * or unregister at most once.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds one of each measurement component for an app's Context, created and initialized with the
 * container; the components reach each other through it (see ServiceAccessor). Starting the
 * services hands the app's activity lifecycle on to the ScreenViewTracker.
 */
class AppServiceContainer {

    private final Context context;
    /**
     * Filled by registerComponent. Field initializers run before the constructor body, so this
     * list already exists when the constructor builds the components.
     */
    private final List<InitializableComponent> components = new ArrayList<>();
    /**
     * Counts calls to onComponentInitialized. startServices compares this count with the size of
     * components, so one component that never reports keeps the services from starting.
     */
    private int initializedComponents;
    /**
     * Keeps the lifecycle callbacks from being added or removed twice; it is read and written only
     * under the container's lock.
     */
    private boolean servicesStarted;

    private final TaskRunner taskRunner;
    private final EventStore eventStore;
    private final UserStore userStore;
    private final RawEventStore rawEventStore;
    private final ConfigStore configStore;
    private final StorageManager storageManager;
    private final ServiceFacade serviceFacade;
    private final ServiceRegistry serviceRegistry;
    private final ServiceLogger logger;
    private final ServiceFactory serviceFactory;
    private final RemoteConfigCache remoteConfigCache;
    private final ServiceBridge serviceBridge;
    private final ServiceHelper serviceHelper;
    private final ScreenViewTracker screenViewTracker;
    private final ConnectionManager connectionManager;
    private final ServiceScheduler serviceScheduler;
    private final ValidationUtils validationUtils;

    /**
     * The anonymous class reads screenViewTracker from the container only when a callback fires.
     * So it sees the value the constructor assigns, even though this field is initialized before
     * the constructor runs.
     */
    private final Application.ActivityLifecycleCallbacks activityCallbacks =
            new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    screenViewTracker.restoreScreenState(activity, savedInstanceState);
                }

                // Start and stop events are not passed on to the tracker.
                @Override
                public void onActivityStarted(Activity activity) {
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    screenViewTracker.onActivityResumed(activity);
                }

                @Override
                public void onActivityPaused(Activity activity) {
                    screenViewTracker.onActivityPaused(activity);
                }

                @Override
                public void onActivityStopped(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                    screenViewTracker.saveScreenState(activity, outState);
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    screenViewTracker.onActivityDestroyed(activity);
                }
            };

    /**
     * Each component is built while the fields after it are still null. A component's constructor
     * therefore gets null from the getter of any component created after it.
     */
    AppServiceContainer(Context context) {
        // Throws on a null context before any component is built.
        this.context = Preconditions.checkNotNull(context);
        taskRunner = new TaskRunner(this);
        eventStore = new EventStore(this);
        userStore = new UserStore(this);
        rawEventStore = new RawEventStore(this);
        configStore = new ConfigStore(this);
        storageManager = new StorageManager(this);
        serviceFacade = new ServiceFacade(this);
        serviceRegistry = new ServiceRegistry(this);
        logger = new ServiceLogger(this);
        serviceFactory = new ServiceFactory(this);
        remoteConfigCache = new RemoteConfigCache(this);
        serviceBridge = new ServiceBridge(this);
        serviceHelper = new ServiceHelper(this);
        screenViewTracker = new ScreenViewTracker(this);
        connectionManager = new ConnectionManager(this);
        serviceScheduler = new ServiceScheduler(this);
        validationUtils = new ValidationUtils(this);
        // Loops over a copy, so a component that registers another from initialize does not change
        // the list during the loop. A component registered that way is not initialized here, but
        // it still counts toward the check in startServices.
        for (InitializableComponent component : new ArrayList<>(components)) {
            component.initialize();
        }
    }

    synchronized void registerComponent(InitializableComponent component) {
        components.add(component);
    }

    synchronized void onComponentInitialized() {
        initializedComponents++;
    }

    /** Every component registered with the container must be initialized first. */
    synchronized void startServices() {
        // Example: with five components registered and four reported, 4 != 5, so the check throws
        // IllegalStateException and no callbacks are added.
        Preconditions.checkState(initializedComponents == components.size(),
                "Not all components initialized");
        // Needs the application context to be an Application; otherwise the cast throws
        // ClassCastException.
        if (!servicesStarted) {
            ((Application) context.getApplicationContext())
                    .registerActivityLifecycleCallbacks(activityCallbacks);
            servicesStarted = true;
        }
    }

    synchronized void stopServices() {
        // Does nothing when not started, so stopServices can be called any number of times.
        if (servicesStarted) {
            ((Application) context.getApplicationContext())
                    .unregisterActivityLifecycleCallbacks(activityCallbacks);
            servicesStarted = false;
        }
    }

    Context getContext() {
        return context;
    }

    TaskRunner getTaskRunner() {
        return taskRunner;
    }

    EventStore getEventStore() {
        return eventStore;
    }

    UserStore getUserStore() {
        return userStore;
    }

    RawEventStore getRawEventStore() {
        return rawEventStore;
    }

    ConfigStore getConfigStore() {
        return configStore;
    }

    StorageManager getStorageManager() {
        return storageManager;
    }

    ServiceFacade getServiceFacade() {
        return serviceFacade;
    }

    ServiceRegistry getServiceRegistry() {
        return serviceRegistry;
    }

    ServiceLogger getLogger() {
        return logger;
    }

    ServiceFactory getServiceFactory() {
        return serviceFactory;
    }

    RemoteConfigCache getRemoteConfigCache() {
        return remoteConfigCache;
    }

    ServiceBridge getServiceBridge() {
        return serviceBridge;
    }

    ServiceHelper getServiceHelper() {
        return serviceHelper;
    }

    ScreenViewTracker getScreenViewTracker() {
        return screenViewTracker;
    }

    ConnectionManager getConnectionManager() {
        return connectionManager;
    }

    ServiceScheduler getServiceScheduler() {
        return serviceScheduler;
    }

    ValidationUtils getValidationUtils() {
        return validationUtils;
    }
}
