package unnamed;

/**
 * The container's store of raw events; nothing in this project reads or writes it yet.
 */
class RawEventStore extends InitializableComponent {

    RawEventStore(AppServiceContainer container) {
        super(container);
    }

    @Override
    protected void onInitialize() {
    }
}
