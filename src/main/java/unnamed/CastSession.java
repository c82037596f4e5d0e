package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Binder interface for a cast session, handed to the tag manager service provider as a binder.
 */
public interface CastSession extends IInterface {

    abstract class Stub extends Binder implements CastSession {
        static final String DESCRIPTOR = "unnamed.CastSession";

        public Stub() {
            // Registers this stub under DESCRIPTOR, so asInterface in the same process gets the
            // stub itself, not a proxy.
            attachInterface(this, DESCRIPTOR);
        }

        public static CastSession asInterface(IBinder binder) {
            // A null binder gives null, not a proxy.
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof CastSession) {
                return (CastSession) local;
            }
            // A binder from another process gets wrapped, so callers always hold a CastSession.
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /** The session as seen through a binder of another process. */
        static class Proxy implements CastSession {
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
