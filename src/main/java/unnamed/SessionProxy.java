/*
 * Declares a Binder interface for controlling a session from another process. It can fetch the
 * session object, replace or update its options Bundle, set muting, and read position and state.
 * The Proxy writes the interface token and arguments into a new request Parcel, makes a blocking
 * transact with codes 1 to 6 and reads the reply. Stub.onTransact checks the token, reads the
 * arguments in the same order, calls the abstract method and writes an empty-exception header
 * before any result. Both sides must keep the codes and the argument layout in step.
 */
package unnamed;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface SessionProxy extends IInterface {
    abstract class Stub extends Binder implements SessionProxy {
        public Stub()  {
            // Attaching the descriptor is what lets asInterface find this object locally instead
            // of building a Proxy.
            attachInterface(this, "com.google.android.gms.cast.framework.ISessionProxy");
        }

        /**
         * A binder in this process that implements SessionProxy is returned directly. Any other
         * binder is wrapped in a Proxy, and null stays null.
         */
        public static SessionProxy asInterface(IBinder iBinder)  {
            if(iBinder==null)  {
                return null;
            }
            IInterface iInterface = iBinder.queryLocalInterface("com.google.android.gms.cast.framework.ISessionProxy");
            if(iInterface!=null && iInterface instanceof SessionProxy)  {
                return ((SessionProxy)iInterface);
            }
            return new Proxy(iBinder);
        }

        @Override
        public IBinder asBinder()  {
            return this;
        }

        public boolean onTransact(int i, Parcel parcel1, Parcel parcel2, int i2) throws RemoteException  {
            ObjectWrapper objectWrapper;
            switch(i)  {
                case INTERFACE_TRANSACTION: {
                    parcel2.writeString("com.google.android.gms.cast.framework.ISessionProxy");
                    return true;
                }
                case 1: {
                    parcel1.enforceInterface("com.google.android.gms.cast.framework.ISessionProxy");
                    objectWrapper = getSession();
                    parcel2.writeNoException();
                    IBinder iBinder = null;
                    if(objectWrapper != null)  {
                        iBinder = objectWrapper.asBinder();
                    }
                    parcel2.writeStrongBinder(iBinder);
                    return true;
                }
                case 2: {
                    parcel1.enforceInterface("com.google.android.gms.cast.framework.ISessionProxy");
                    // A leading int says whether a Bundle follows: 0 means null, and nonzero means
                    // Bundle.CREATOR reads it next. This mirrors the 1 or 0 the Proxy writes.
                    setOptions((parcel1.readInt()!=0?Bundle.CREATOR.createFromParcel(parcel1):null));
                    parcel2.writeNoException();
                    return true;
                }
                case 3: {
                    parcel1.enforceInterface("com.google.android.gms.cast.framework.ISessionProxy");
                    // Same nullable-Bundle layout as code 2; only the code decides whether
                    // setOptions or updateOptions runs.
                    updateOptions((parcel1.readInt()!=0?Bundle.CREATOR.createFromParcel(parcel1):null));
                    parcel2.writeNoException();
                    return true;
                }
                case 4: {
                    parcel1.enforceInterface("com.google.android.gms.cast.framework.ISessionProxy");
                    // Any nonzero int means true.
                    setMuted(parcel1.readInt()!=0);
                    parcel2.writeNoException();
                    return true;
                }
                case 5: {
                    parcel1.enforceInterface("com.google.android.gms.cast.framework.ISessionProxy");
                    // The long goes after the exception header, so Proxy.getPosition can call
                    // readException first and then readLong.
                    long position = getPosition();
                    parcel2.writeNoException();
                    parcel2.writeLong(position);
                    return true;
                }
                case 6: {
                    parcel1.enforceInterface("com.google.android.gms.cast.framework.ISessionProxy");
                    int state = getState();
                    parcel2.writeNoException();
                    parcel2.writeInt(state);
                    return true;
                }
            }
            // Codes not handled above go to Binder.onTransact.
            return super.onTransact(i, parcel1, parcel2, i2);
        }

        /**
         * Holds only the remote binder. Every call gets a request and a reply parcel and recycles
         * both in finally, so they are returned even when transact or readException throws.
         */
        static class Proxy implements SessionProxy {
            private IBinder binder;

            Proxy(IBinder iBinder)  {
                this.binder = iBinder;
            }

            @Override
            public IBinder asBinder()  {
                return this.binder;
            }

            public int getState() throws RemoteException  {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try  {
                    parcel.writeInterfaceToken("com.google.android.gms.cast.framework.ISessionProxy");
                    // Code 6 matches the getState case in onTransact. A remote exception is
                    // rethrown by readException before the int is read.
                    this.binder.transact(6, parcel, parcel1, 0);
                    parcel1.readException();
                    return parcel1.readInt();
                }finally {
                    parcel1.recycle();
                    parcel.recycle();
                }
            }

            public long getPosition() throws RemoteException  {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try  {
                    parcel.writeInterfaceToken("com.google.android.gms.cast.framework.ISessionProxy");
                    this.binder.transact(5, parcel, parcel1, 0);
                    parcel1.readException();
                    return parcel1.readLong();
                }finally {
                    parcel1.recycle();
                    parcel.recycle();
                }
            }

            public ObjectWrapper getSession() throws RemoteException  {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try  {
                    parcel.writeInterfaceToken("com.google.android.gms.cast.framework.ISessionProxy");
                    this.binder.transact(1, parcel, parcel1, 0);
                    parcel1.readException();
                    // A null binder in the reply becomes a null ObjectWrapper.
                    return ObjectWrapper.Stub.asInterface(parcel1.readStrongBinder());
                }finally {
                    parcel1.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public void setOptions(Bundle bundle) throws RemoteException  {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try  {
                    parcel.writeInterfaceToken("com.google.android.gms.cast.framework.ISessionProxy");
                    // The receiver reads this int first to decide whether to parse a Bundle, so it
                    // must come before the Bundle data; a null Bundle sends only the 0.
                    if(bundle!=null)  {
                        parcel.writeInt(1);
                        bundle.writeToParcel(parcel, 0);
                    }
                    else  {
                        parcel.writeInt(0);
                    }
                    this.binder.transact(2, parcel, parcel1, 0);
                    parcel1.readException();
                    return;
                }finally {
                    parcel1.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public void updateOptions(Bundle bundle) throws RemoteException  {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try  {
                    parcel.writeInterfaceToken("com.google.android.gms.cast.framework.ISessionProxy");
                    if(bundle!=null)  {
                        parcel.writeInt(1);
                        bundle.writeToParcel(parcel, 0);
                    }
                    else  {
                        parcel.writeInt(0);
                    }
                    this.binder.transact(3, parcel, parcel1, 0);
                    parcel1.readException();
                    return;
                }finally {
                    parcel1.recycle();
                    parcel.recycle();
                }
            }

            public void setMuted(boolean muted) throws RemoteException  {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try  {
                    parcel.writeInterfaceToken("com.google.android.gms.cast.framework.ISessionProxy");
                    // Sent as 1 or 0 for code 4, whose receiver treats any nonzero int as true.
                    parcel.writeInt((muted?1:0));
                    this.binder.transact(4, parcel, parcel1, 0);
                    parcel1.readException();
                    return;
                }finally {
                    parcel1.recycle();
                    parcel.recycle();
                }
            }
        }

    }

    ObjectWrapper getSession() throws RemoteException;

    void setOptions(Bundle bundle) throws RemoteException;

    void updateOptions(Bundle bundle) throws RemoteException;

    void setMuted(boolean muted) throws RemoteException;

    long getPosition() throws RemoteException;

    int getState() throws RemoteException;
}
