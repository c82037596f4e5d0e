package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Binder interface for the callback a tag manager service provider is given as a binder.
 */
public interface ServiceCallback extends IInterface {

    abstract class Stub extends Binder implements ServiceCallback {
        static final String DESCRIPTOR = "unnamed.ServiceCallback";

        public Stub() {
            // Registering under DESCRIPTOR lets asInterface find this stub when the binder is
            // local.
            attachInterface(this, DESCRIPTOR);
        }

        public static ServiceCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // A binder from this process gives back the callback itself; only a binder from
            // elsewhere gets a Proxy.
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof ServiceCallback) {
                return (ServiceCallback) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /** The callback as seen through a binder of another process. */
        static class Proxy implements ServiceCallback {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                // The Proxy only carries the remote binder and adds no calls of its own.
                return remote;
            }
        }
    }
}
