package unnamed;

import android.os.RemoteException;

/**
 * The discovery manager a DiscoveryWrapper calls; it gives itself wrapped for the binder.
 */
public interface DiscoveryManagerDelegate {

    /**
     * Returns this delegate wrapped so it can cross the binder.
     */
    ObjectWrapper getWrappedThis() throws RemoteException;
}
