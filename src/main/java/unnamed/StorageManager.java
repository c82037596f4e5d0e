package unnamed;

/**
 * The container's storage manager; nothing in this project calls it yet.
 */
class StorageManager extends InitializableComponent {

    StorageManager(AppServiceContainer container) {
        // Nothing to prepare on initialization; the component keeps no state of its own.
        super(container);
    }

    @Override
    protected void onInitialize() {
    }
}
