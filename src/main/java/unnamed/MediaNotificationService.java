/*
 * Defines a Binder interface for a media notification service with four calls, plus the Stub and
 * Proxy that carry them between processes. Stub.asInterface returns the local object for a
 * same-process binder and otherwise wraps the binder in a Proxy. Proxy methods write the interface
 * token, any arguments and a fixed code (1 startNotification, 2 startCommand, 3 bindIntent, 4
 * stopNotification), then read the reply. Stub.onTransact checks the token, reads the arguments in
 * the same order, calls the implementation and writes the result, so argument order and codes must
 * match exactly on both sides.
 */
package unnamed;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface MediaNotificationService extends IInterface {

    public abstract IBinder bindIntent(Intent intent)
            throws RemoteException;

    public abstract void startNotification()
            throws RemoteException;

    public abstract void stopNotification()
            throws RemoteException;
    public abstract int startCommand(Intent intent, int flags, int startId) 
            throws RemoteException;

    public static abstract class Stub extends Binder 
            implements MediaNotificationService 
    {
        public Stub()
        {
            // Registering the descriptor lets queryLocalInterface find this object, which
            // asInterface uses to skip the Proxy inside one process.
            attachInterface(this, "com.google.android.gms.cast.framework.media.IMediaNotificationService");
        }

        @Override
        public IBinder asBinder()
        {
            return this;
        }

        /**
         * Null in gives null out. A binder whose local interface implements this type is returned
         * as is, and any other binder is wrapped in a Proxy.
         */
        public static MediaNotificationService asInterface(IBinder binder)
        {
            MediaNotificationService service;
            if(binder == null)
                service = null;
            else
            {
                IInterface iinterface = binder.queryLocalInterface("com.google.android.gms.cast.framework.media.IMediaNotificationService");
                if(iinterface != null && (iinterface instanceof MediaNotificationService))
                    service = (MediaNotificationService)iinterface;
                else
                    service = new Proxy(binder);
            }
            return service;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException
        {
            boolean result;
            switch(code)
            {
            case 2:
                data.enforceInterface("com.google.android.gms.cast.framework.media.IMediaNotificationService");
                Intent intent = null;
                // An int flag comes before the optional Intent: nonzero means an Intent body
                // follows, and zero means the argument was null, matching what the Proxy writes.
                if(data.readInt() != 0)
                {
                    intent = Intent.CREATOR.createFromParcel(data);
                }
                // Java evaluates arguments left to right, so the first readInt is flags and the
                // second is startId, the same order the Proxy writes them. For example, a parcel
                // carrying 1, an intent, 0 and 5 calls startCommand(intent, 0, 5).
                int startResult = startCommand(intent, data.readInt(), data.readInt());
                reply.writeNoException();
                reply.writeInt(startResult);
                result = true;
                break;
                
            case 3:
                data.enforceInterface("com.google.android.gms.cast.framework.media.IMediaNotificationService");
                Intent boundIntent = null;
                if(data.readInt() != 0)
                    boundIntent = Intent.CREATOR.createFromParcel(data);
                IBinder binder = bindIntent(boundIntent);
                reply.writeNoException();
                reply.writeStrongBinder(binder);
                result = true;
                break;

            case 1:
                data.enforceInterface("com.google.android.gms.cast.framework.media.IMediaNotificationService");
                startNotification();
                reply.writeNoException();
                result = true;
                break;

            case 4:
                data.enforceInterface("com.google.android.gms.cast.framework.media.IMediaNotificationService");
                stopNotification();
                reply.writeNoException();
                result = true;
                break;

            // INTERFACE_TRANSACTION: reports the interface descriptor
            case IBinder.INTERFACE_TRANSACTION: 
                reply.writeString("com.google.android.gms.cast.framework.media.IMediaNotificationService");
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
         * Client side that serialises each call into a Parcel and sends it over the wrapped binder
         * with flags 0, so each call blocks until the remote method returns.
         */
        static class Proxy implements MediaNotificationService 
        {
            private IBinder remote;

            Proxy(IBinder binder)
            {
                remote = binder;
            }

            @Override
            public int startCommand(Intent intent, int flags, int startId) throws RemoteException 
            {
                // Both parcels are pooled and recycled in finally, so they go back to the pool
                // even when transact or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.google.android.gms.cast.framework.media.IMediaNotificationService");
                    // The 1 or 0 presence flag is what lets the Stub rebuild a null Intent as null
                    // instead of reading an Intent body that was never written.
                    if(intent != null)
                    {
                        data.writeInt(1);
                        intent.writeToParcel(data, 0);
                    } else
                    {
                        data.writeInt(0);
                    }
                    
                    data.writeInt(flags);
                    data.writeInt(startId);    
                    remote.transact(2, data, reply, 0);
                    // readException rethrows any exception the Stub side wrote, before the int
                    // result is read.
                    reply.readException();
                    
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
            
            @Override
            public IBinder bindIntent(Intent intent)
                throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                // binder is read from reply inside try and returned after finally, so the value is
                // taken out before the parcel is recycled.
                IBinder binder;
                try
                {
                    data.writeInterfaceToken("com.google.android.gms.cast.framework.media.IMediaNotificationService");
                    if(intent != null)
                    {
                        data.writeInt(1);
                        intent.writeToParcel(data, 0);
                    } else
                    {
                        data.writeInt(0);
                    }
                    remote.transact(3, data, reply, 0);
                    reply.readException();
                    binder = reply.readStrongBinder();
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
                return binder;
            }

            @Override
            public IBinder asBinder()
            {
                return remote;
            }

            @Override
            public void startNotification()
                throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken("com.google.android.gms.cast.framework.media.IMediaNotificationService");
                    // Code 1 carries no arguments; the Stub only checks the token before calling
                    // startNotification.
                    remote.transact(1, data, reply, 0);
                    reply.readException();
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void stopNotification()
                throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken("com.google.android.gms.cast.framework.media.IMediaNotificationService");
                    remote.transact(4, data, reply, 0);
                    reply.readException();
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

}
