/*
 * Wraps a DiscoveryManagerDelegate and exposes its getWrappedThis result. A RemoteException is
 * logged and turned into a null return, so callers must accept null.
 */
package unnamed;

import android.os.RemoteException;

public class DiscoveryWrapper {
    private static final Logger logger;

    static {
        logger = new Logger("DiscoveryManager");
    }

    private final DiscoveryManagerDelegate wrapped;

    DiscoveryWrapper(DiscoveryManagerDelegate delegate) {
        this.wrapped = delegate;
    }

    public ObjectWrapper getWrapped() {
        try {
            return wrapped.getWrappedThis();
        } catch (RemoteException e) {
            logger.error(e, "Unable to call %s on %s.", "getWrappedThis", DiscoveryManagerDelegate.class.getSimpleName());
            return null;
        }
    }
}
