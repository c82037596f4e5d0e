package unnamed;

/**
 * The container's service helper; nothing in this project calls it yet.
 */
class ServiceHelper extends InitializableComponent {

    ServiceHelper(AppServiceContainer container) {
        super(container);
    }

    @Override
    protected void onInitialize() {
    }
}
