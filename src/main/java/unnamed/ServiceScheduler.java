package unnamed;

/**
 * Schedules the sends of the measurement service, which is not part of this project: it counts
 * the sends it was asked to schedule.
 */
class ServiceScheduler extends InitializableComponent {

    private int scheduledSends;

    ServiceScheduler(AppServiceContainer container) {
        super(container);
    }

    @Override
    protected void onInitialize() {
    }

    /** Schedules a send when one is pending, and answers whether it did. */
    synchronized boolean scheduleSend(boolean sendPending) {
        if (sendPending) {
            scheduledSends++;
        }
        return sendPending;
    }
}
