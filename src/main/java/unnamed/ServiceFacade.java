package unnamed;

/**
 * The container's service facade; nothing in this project calls it yet.
 */
class ServiceFacade extends InitializableComponent {

    ServiceFacade(AppServiceContainer container) {
        super(container);
    }

    @Override
    protected void onInitialize() {
    }
}
