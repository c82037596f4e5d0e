package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Server-side only: it has no asInterface or Proxy, so a caller must use its own proxy for this
 * descriptor.
 */
public interface SessionProvider extends IInterface {
    abstract class Stub extends Binder implements SessionProvider {
        public Stub()  {
            // Registering this descriptor lets queryLocalInterface hand back this object to
            // callers in the same process.
            attachInterface(this, "com.google.android.gms.cast.framework.ISessionProvider");
        }

        @Override
        public IBinder asBinder()  {
            return this;
        }

        public boolean onTransact(int i, Parcel parcel1, Parcel parcel2, int i2) throws RemoteException  {
            switch(i)  {
                case 1598968902: {
                    parcel2.writeString("com.google.android.gms.cast.framework.ISessionProvider");
                    return true;
                }
                case 1: {
                    parcel1.enforceInterface("com.google.android.gms.cast.framework.ISessionProvider");
                    // The session is looked up by the string argument; a null result is sent as a
                    // null binder.
                    ObjectWrapper objectWrapper = this.getSession(parcel1.readString());
                    parcel2.writeNoException();
                    IBinder iBinder = null;
                    if(objectWrapper != null)  {
                        iBinder = objectWrapper.asBinder();
                    }
                    parcel2.writeStrongBinder(iBinder);
                    return true;
                }
                case 2: {
                    parcel1.enforceInterface("com.google.android.gms.cast.framework.ISessionProvider");
                    boolean isAvailable = this.isAvailable();
                    parcel2.writeNoException();
                    // Sent as 1 or 0 so a reader can test for non-zero.
                    parcel2.writeInt((isAvailable?1:0));
                    return true;
                }
                case 3: {
                    parcel1.enforceInterface("com.google.android.gms.cast.framework.ISessionProvider");
                    String category = this.getCategory();
                    parcel2.writeNoException();
                    parcel2.writeString(category);
                    return true;
                }
                // Answered without calling any method on the implementation; the reply is always
                // the same constant int.
                case 4: {
                    parcel1.enforceInterface("com.google.android.gms.cast.framework.ISessionProvider");
                    parcel2.writeNoException();
                    parcel2.writeInt(10240208);
                    return true;
                }
            }
            return super.onTransact(i, parcel1, parcel2, i2);
        }
    }

    ObjectWrapper getSession(String s) throws RemoteException;

    boolean isAvailable();

    String getCategory();
}
