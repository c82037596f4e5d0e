/*
 * Gives components shorthand access to the shared services of one AppServiceContainer: each getter
 * forwards straight to the container, and the start, stop and cache calls delegate to the
 * container or its ServiceBridge. Subclasses such as InitializableComponent and RemoteConfigCache
 * inherit these accessors instead of holding their own service references.
 */
package unnamed;

import android.content.Context;

class ServiceAccessor {

    protected final AppServiceContainer container;

    ServiceAccessor(AppServiceContainer container) {
        // The container is checked before being stored because every method below dereferences it.
        Preconditions.checkNotNull(container);
        this.container = container;
    }

    public TaskRunner getTaskRunner() {
        return container.getTaskRunner();
    }

    public EventStore getEventStore() {
        return container.getEventStore();
    }

    public UserStore getUserStore() {
        return container.getUserStore();
    }

    public RawEventStore getRawEventStore() {
        return container.getRawEventStore();
    }

    public ConfigStore getConfigStore() {
        return container.getConfigStore();
    }

    public StorageManager getStorageManager() {
        return container.getStorageManager();
    }

    public ServiceFacade getServiceFacade() {
        return container.getServiceFacade();
    }

    public ServiceRegistry getServiceRegistry() {
        return container.getServiceRegistry();
    }

    public ServiceLogger getLogger() {
        return container.getLogger();
    }

    public ServiceFactory getServiceFactory() {
        return container.getServiceFactory();
    }

    public RemoteConfigCache getRemoteConfigCache() {
        return container.getRemoteConfigCache();
    }

    public ServiceBridge getServiceBridge() {
        return container.getServiceBridge();
    }

    public ServiceHelper getServiceHelper() {
        return container.getServiceHelper();
    }

    public ScreenViewTracker getScreenViewTracker() {
        return container.getScreenViewTracker();
    }

    public ConnectionManager getConnectionManager() {
        return container.getConnectionManager();
    }

    public ServiceScheduler getServiceScheduler() {
        return container.getServiceScheduler();
    }

    public ValidationUtils getValidationUtils() {
        return container.getValidationUtils();
    }

    public Context getContext() {
        return container.getContext();
    }

    public void startServices() {
        container.startServices();
    }

    public void stopServices() {
        container.stopServices();
    }

    /**
     * Unlike the getters, these two go through the ServiceBridge rather than a container method of
     * their own.
     */
    public void clearCaches() {
        container.getServiceBridge().clearCaches();
    }

    /**
     * RemoteConfigCache calls this at the top of each accessor, before it reads or writes its
     * maps.
     */
    public void flushCaches() {
        container.getServiceBridge().flushCaches();
    }
}
