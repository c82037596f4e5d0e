/*
 * Declares the binder contract for the tag manager service, which adds no calls of its own beyond
 * asBinder. Stub is the side that lives in the serving process. asInterface turns any IBinder into
 * a TagManagerService: a null binder gives null, a binder from this process gives its own object,
 * and any other binder is wrapped in a Proxy that only hands back that binder.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Binder interface for the tag manager service that a TagManagerServiceProvider gives.
 */
public interface TagManagerService extends IInterface {

    abstract class Stub extends Binder implements TagManagerService {
        static final String DESCRIPTOR = "unnamed.TagManagerService";

        public Stub() {
            // Registering under DESCRIPTOR is what lets queryLocalInterface in asInterface find
            // this same object again.
            attachInterface(this, DESCRIPTOR);
        }

        public static TagManagerService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof TagManagerService) {
                return (TagManagerService) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /** The service as seen through a binder of another process. */
        static class Proxy implements TagManagerService {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }
    }
}
