package unnamed;

import android.util.Log;

/**
 * The components' log: verbose, warning and error channels onto android.util.Log.
 */
class ServiceLogger extends InitializableComponent {

    private static final String TAG = "ServiceLogger";

    private final Channel verboseLog = new Channel(Log.VERBOSE);
    private final Channel warnLog = new Channel(Log.WARN);
    private final Channel errorLog = new Channel(Log.ERROR);

    ServiceLogger(AppServiceContainer container) {
        super(container);
    }

    @Override
    protected void onInitialize() {
    }

    /** The app id as log lines show it, quoted so an empty one is seen. */
    static Object formatAppId(String appId) {
        // Example: "abc" shows as 'abc' and an empty id as ''; null stays null.
        return appId == null ? null : "'" + appId + "'";
    }

    Channel getVerboseLog() {
        return verboseLog;
    }

    /**
     * Gives the same channel as error().
     */
    Channel getErrorLog() {
        return errorLog;
    }

    Channel error() {
        return errorLog;
    }

    Channel warn() {
        return warnLog;
    }

    /** Writes a message and its arguments at one priority. */
    static final class Channel {
        private final int priority;

        Channel(int priority) {
            this.priority = priority;
        }

        void log(String message, Object... args) {
            StringBuilder line = new StringBuilder(message);
            for (Object arg : args) {
                // A Throwable logs with its full stack trace; any other argument is appended as
                // text, so null shows as "null".
                line.append(", ").append(arg instanceof Throwable
                        ? Log.getStackTraceString((Throwable) arg) : arg);
            }
            // Every channel logs under the one TAG; only the priority differs.
            Log.println(priority, TAG, line.toString());
        }
    }
}
