package unnamed;

/**
 * The container's service factory; nothing in this project calls it yet.
 */
class ServiceFactory extends InitializableComponent {

    ServiceFactory(AppServiceContainer container) {
        super(container);
    }

    @Override
    protected void onInitialize() {
    }
}
