package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Binder interface for an object handed across a binder call without being parceled; the object
 * is given back by ObjectWrappers.unwrap in the process that wrapped it.
 */
public interface ObjectWrapper extends IInterface {

    abstract class Stub extends Binder implements ObjectWrapper {
        static final String DESCRIPTOR = "unnamed.ObjectWrapper";

        public Stub() {
            // Registering under DESCRIPTOR lets asInterface in this process find the stub itself
            // instead of a proxy.
            attachInterface(this, DESCRIPTOR);
        }

        public static ObjectWrapper asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // A binder from this process gives back its own stub; any other binder is wrapped in a
            // Proxy.
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof ObjectWrapper) {
                return (ObjectWrapper) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /** The wrapper as seen through a binder of another process. */
        static class Proxy implements ObjectWrapper {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                // A Proxy is never a Holder, so ObjectWrappers.unwrap rejects it.
                return remote;
            }
        }
    }
}
