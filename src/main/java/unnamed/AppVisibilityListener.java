/*
 * Defines a Binder interface for an app-visibility listener with four calls, plus the Stub and
 * Proxy that carry those calls between processes. A caller turns an IBinder into this interface
 * with Stub.asInterface. That returns the local object when the binder lives in the same process,
 * and otherwise wraps the binder in a Proxy. Each Proxy method writes the interface token, sends a
 * fixed transaction code and reads the reply. Stub.onTransact checks the token, dispatches on the
 * same code to the real implementation and writes the result, so codes 1 to 4 must stay identical
 * on both sides or a call reaches the wrong method.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface AppVisibilityListener extends IInterface {

    public abstract ObjectWrapper getListener()
            throws RemoteException;
    
    public abstract int getVisibility()
            throws RemoteException;

    public abstract void onStatusChanged()
            throws RemoteException;

    public abstract void onVisibilityChanged()
            throws RemoteException;
    
    /**
     * Base class for the in-process implementation; subclasses supply the four methods and receive
     * remote calls to them through onTransact.
     */
    public static abstract class Stub extends Binder 
            implements AppVisibilityListener 
    {
        public Stub()
        {
            // Registering the descriptor lets queryLocalInterface on this binder return this
            // object, which asInterface relies on for its same-process shortcut.
            attachInterface(this, "com.google.android.gms.cast.framework.IAppVisibilityListener");
        }

        /**
         * Returns null for a null binder. It returns the local object when the binder answers to
         * this descriptor with an instance of this interface, and a new Proxy otherwise.
         */
        public static AppVisibilityListener asInterface(IBinder binder)
        {
            AppVisibilityListener listener;
            if(binder == null)
            {
                listener = null;
            } else
            {
                IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.cast.framework.IAppVisibilityListener");
                if(localInterface != null && (localInterface instanceof AppVisibilityListener))
                    listener = (AppVisibilityListener)localInterface;
                else
                    listener = new Proxy(binder);
            }
            return listener;
        }

        @Override
        public IBinder asBinder()
        {
            return this;
        }

        /**
         * Each known code first calls enforceInterface, so a parcel written for another interface
         * is rejected. It then runs the method and writes writeNoException before any result,
         * which the Proxy's readException expects to find first.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException
        {
            boolean result = false;
            switch(code)
            {
            case 1:
                data.enforceInterface("com.google.android.gms.cast.framework.IAppVisibilityListener");
                ObjectWrapper listener = getListener();
                reply.writeNoException();
                // A null listener is sent as a null binder rather than causing a failure.
                reply.writeStrongBinder(listener == null ? null : listener.asBinder());
                result = true;
                break;

            case 2:
                data.enforceInterface("com.google.android.gms.cast.framework.IAppVisibilityListener");
                onVisibilityChanged();
                reply.writeNoException();
                result = true;
                break;

            case 3:
                data.enforceInterface("com.google.android.gms.cast.framework.IAppVisibilityListener");
                onStatusChanged();
                reply.writeNoException();
                result = true;
                break;

            case 4: 
                data.enforceInterface("com.google.android.gms.cast.framework.IAppVisibilityListener");

                int visibility = getVisibility();

                reply.writeNoException();
                // The int follows the no-exception header, the same order in which the Proxy reads
                // it back.
                reply.writeInt(visibility);
                result = true;
                break;
                
            // INTERFACE_TRANSACTION: reports the interface descriptor
            case INTERFACE_TRANSACTION: 
                reply.writeString("com.google.android.gms.cast.framework.IAppVisibilityListener");
                result = true;
                break;

            default:
                // Codes not listed here are left to Binder's default handling.
                result = super.onTransact(code, data, reply, flags);
                break;
            }
            return result;
        }
        
        /**
         * Client side that forwards each call over the wrapped binder, using the same codes as the
         * Stub's switch: 1 getListener, 2 onVisibilityChanged, 3 onStatusChanged, 4 getVisibility.
         */
        static class Proxy implements AppVisibilityListener 
        {
            private IBinder remote;

            Proxy(IBinder binder)
            {
                remote = binder;
            }
            
            @Override
            public ObjectWrapper getListener() throws RemoteException {
                // Both parcels come from the shared pool and are recycled in finally, so they go
                // back even when transact or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.google.android.gms.cast.framework.IAppVisibilityListener");
                    remote.transact(1, data, reply, 0);
                    // readException rethrows an exception that the remote side wrote into the
                    // reply, so a remote failure surfaces here before the binder is read.
                    reply.readException();

                    return ObjectWrapper.Stub.asInterface(reply.readStrongBinder());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int getVisibility() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.google.android.gms.cast.framework.IAppVisibilityListener");
                    remote.transact(4, data, reply, 0);
                    reply.readException();

                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
            
            @Override
            public void onVisibilityChanged() throws RemoteException 
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.google.android.gms.cast.framework.IAppVisibilityListener");
                    // Flags of 0 make this a blocking two-way call, so the method returns only
                    // after the remote onVisibilityChanged has finished.
                    remote.transact(2, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public IBinder asBinder()
            {
                return remote;
            }

            @Override
            public void onStatusChanged() throws RemoteException 
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken("com.google.android.gms.cast.framework.IAppVisibilityListener");
                    remote.transact(3, data, reply, 0);
                    reply.readException();
                } finally
                {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
        
    }
}
