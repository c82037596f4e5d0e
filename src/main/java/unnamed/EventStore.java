package unnamed;

/**
 * Keeps the engagement figures the screen tracker reports: when a screen was last sent and how
 * many times a screen was resumed.
 */
class EventStore extends InitializableComponent {

    private long lastRecordedTimeMillis;
    private int screenResumes;

    EventStore(AppServiceContainer container) {
        super(container);
    }

    @Override
    protected void onInitialize() {
    }

    /**
     * Overwrites the time rather than adding to it. This is synchronized like onScreenResumed, so
     * calls from other threads don't race.
     */
    synchronized void recordTime(long elapsedTimeMillis) {
        lastRecordedTimeMillis = elapsedTimeMillis;
    }

    synchronized void onScreenResumed() {
        screenResumes++;
    }
}
