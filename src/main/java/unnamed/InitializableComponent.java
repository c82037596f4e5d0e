/*
 * Base for container-registered components that are initialized once: initialize() runs the
 * subclass hook, notifies the container, then marks the component ready for checkInitialized().
 */
package unnamed;

abstract class InitializableComponent extends ServiceAccessor {

    private boolean initialized;

    InitializableComponent(AppServiceContainer container) {
        super(container);
        container.registerComponent(this);
    }

    protected abstract void onInitialize();

    boolean isInitialized() {
        return initialized;
    }

    protected void checkInitialized() {
        if (!isInitialized()) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public final void initialize() {
        if (initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        onInitialize();
        container.onComponentInitialized();
        // Set last, so if the hook or the notification throws, the component stays uninitialized.
        initialized = true;
    }
}
