package unnamed;

/**
 * The container's service registry; nothing in this project calls it yet.
 */
class ServiceRegistry extends InitializableComponent {

    ServiceRegistry(AppServiceContainer container) {
        super(container);
    }

    @Override
    protected void onInitialize() {
    }
}
