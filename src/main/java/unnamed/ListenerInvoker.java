package unnamed;

import android.content.Context;

/**
 * Runs a listener that a caller of the mobile ads service handed over.
 */
public final class ListenerInvoker {
    private ListenerInvoker() {
    }

    /**
     * Runs the listener, if one was handed over; the context is the service's own.
     */
    public static void invoke(Context context, Runnable listener) {
        // A null listener does nothing. The context is not used.
        if (listener != null) {
            listener.run();
        }
    }
}
