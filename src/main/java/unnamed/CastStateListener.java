package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Binder interface for a listener of the cast state, handed to the session manager as a binder.
 */
public interface CastStateListener extends IInterface {

    abstract class Stub extends Binder implements CastStateListener {
        static final String DESCRIPTOR = "unnamed.CastStateListener";

        public Stub() {
            // Registers this stub under DESCRIPTOR, so asInterface in the same process gets the
            // stub itself, not a proxy.
            attachInterface(this, DESCRIPTOR);
        }

        public static CastStateListener asInterface(IBinder binder) {
            // A null binder gives null, not a proxy.
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof CastStateListener) {
                return (CastStateListener) local;
            }
            // A binder from another process gets wrapped, so callers always hold a
            // CastStateListener.
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /** The listener as seen through a binder of another process. */
        static class Proxy implements CastStateListener {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                // Gives the wrapped remote binder, so passing the proxy on hands over the same
                // binder.
                return remote;
            }
        }
    }
}
