package unnamed;

import android.os.IBinder;

/**
 * Makes an ObjectWrapper from an object and gives the object back from its wrapper.
 */
public final class ObjectWrappers {

    private ObjectWrappers() {
    }

    /**
     * A null object still gives a wrapper, and unwrap gives null back from it.
     */
    public static ObjectWrapper wrap(Object object) {
        return new Holder(object);
    }

    /**
     * Gives the wrapped object, or null for a null wrapper.
     *
     * @throws IllegalArgumentException for a wrapper that was not made in this process
     */
    public static Object unwrap(ObjectWrapper wrapper) {
        if (wrapper == null) {
            return null;
        }
        IBinder binder = wrapper.asBinder();
        // Only a Holder made by wrap carries the object; a Proxy holds only a remote binder.
        if (binder instanceof Holder) {
            return ((Holder) binder).wrapped;
        }
        throw new IllegalArgumentException("The wrapper was not made in this process");
    }

    /** The binder that holds the wrapped object. */
    private static final class Holder extends ObjectWrapper.Stub {
        private final Object wrapped;

        Holder(Object wrapped) {
            this.wrapped = wrapped;
        }
    }
}
