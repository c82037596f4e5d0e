// Stand-in for the measurement service's send scheduler, which can't be had here: it counts the
// sends it was asked to schedule.
package unnamed;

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
