/*
 * Receiving side of a Binder interface that lets a remote caller ask for a session by name, ask
 * whether the provider is available and read its category. onTransact checks the interface token
 * for each numbered code, calls the matching abstract method and writes an empty-exception header
 * followed by the result. It has no asInterface method or Proxy class, so only the receiving side
 * exists.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface SessionProvider extends IInterface {
    abstract class Stub extends Binder implements SessionProvider {
        public Stub()  {
            attachInterface(this, "com.google.android.gms.cast.framework.ISessionProvider");
        }

        @Override
        public IBinder asBinder()  {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException  {
            switch(code)  {
                case IBinder.INTERFACE_TRANSACTION: {
                    reply.writeString("com.google.android.gms.cast.framework.ISessionProvider");
                    return true;
                }
                case 1: {
                    data.enforceInterface("com.google.android.gms.cast.framework.ISessionProvider");
                    // The session name is read from the request before the call. A null result is
                    // sent as a null binder.
                    ObjectWrapper objectWrapper = this.getSession(data.readString());
                    reply.writeNoException();
                    IBinder iBinder = null;
                    if(objectWrapper != null)  {
                        iBinder = objectWrapper.asBinder();
                    }
                    reply.writeStrongBinder(iBinder);
                    return true;
                }
                case 2: {
                    data.enforceInterface("com.google.android.gms.cast.framework.ISessionProvider");
                    boolean isAvailable = this.isAvailable();
                    reply.writeNoException();
                    // The flag is sent as 1 or 0.
                    reply.writeInt((isAvailable?1:0));
                    return true;
                }
                case 3: {
                    data.enforceInterface("com.google.android.gms.cast.framework.ISessionProvider");
                    String category = this.getCategory();
                    reply.writeNoException();
                    reply.writeString(category);
                    return true;
                }
                case 4: {
                    data.enforceInterface("com.google.android.gms.cast.framework.ISessionProvider");
                    // Code 4 calls no method and always replies with the same constant int.
                    reply.writeNoException();
                    reply.writeInt(10240208);
                    return true;
                }
            }
            // Codes not handled above go to Binder.onTransact.
            return super.onTransact(code, data, reply, flags);
        }
    }

    ObjectWrapper getSession(String name) throws RemoteException;

    boolean isAvailable();

    String getCategory();
}
