/*
 * Declares a Binder interface that tells a remote caller about session lifecycle events. Each
 * event carries the session as an ObjectWrapper binder, plus a string, an int or a flag for most
 * events. Stub is the receiving side: onTransact checks the interface token, reads the arguments
 * in the order Proxy wrote them, calls the abstract method and writes an empty-exception reply.
 * Proxy is the sending side: each method writes the token and its arguments into a new Parcel,
 * makes a blocking transact with a fixed code and rethrows any exception carried in the reply.
 * Codes 1 to 11 and the order of arguments must match on both sides.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface SessionManagerListener extends IInterface {
    abstract class Stub extends Binder implements SessionManagerListener {
        /**
         * Attaching the descriptor lets queryLocalInterface on this binder return the object
         * itself, and asInterface relies on that to skip the Proxy inside one process.
         */
        public Stub()  {
            attachInterface(this, "com.google.android.gms.cast.framework.ISessionManagerListener");
        }

        /**
         * Returns the local object when the binder lives in this process and implements the
         * interface. Otherwise it wraps the binder in a Proxy that marshals every call. A null
         * binder gives null.
         */
        public static SessionManagerListener asInterface(IBinder iBinder)  {
            if(iBinder==null)  {
                return null;
            }
            IInterface iInterface = iBinder.queryLocalInterface("com.google.android.gms.cast.framework.ISessionManagerListener");
            if(iInterface!=null && iInterface instanceof SessionManagerListener)  {
                return ((SessionManagerListener)iInterface);
            }
            return new Proxy(iBinder);
        }

        @Override
        public IBinder asBinder()  {
            return this;
        }

        /**
         * Dispatches on the transaction code. Any code not handled here, including unknown ones,
         * goes to Binder.onTransact, which decides the return value.
         */
        public boolean onTransact(int i, Parcel parcel1, Parcel parcel2, int i2) throws RemoteException  {
            ObjectWrapper objectWrapper;
            switch(i)  {
                // Answers the descriptor query without enforcing a token, since the caller is
                // asking which interface this binder is.
                case INTERFACE_TRANSACTION: {
                    parcel2.writeString("com.google.android.gms.cast.framework.ISessionManagerListener");
                    return true;
                }
                case 1: {
                    // enforceInterface throws when the caller's token differs, so a parcel meant
                    // for another interface never reaches the handler.
                    parcel1.enforceInterface("com.google.android.gms.cast.framework.ISessionManagerListener");
                    objectWrapper = getCurrentSession();
                    // The exception marker must come before the result, because the Proxy calls
                    // readException first and only then reads the binder.
                    parcel2.writeNoException();
                    // A null wrapper is sent as a null binder, and the Proxy turns that back into
                    // null through asInterface.
                    IBinder iBinder = null;
                    if(objectWrapper != null)  {
                        iBinder = objectWrapper.asBinder();
                    }
                    parcel2.writeStrongBinder(iBinder);
                    return true;
                }
                case 2: {
                    parcel1.enforceInterface("com.google.android.gms.cast.framework.ISessionManagerListener");
                    onSessionStarting(ObjectWrapper.Stub.asInterface(parcel1.readStrongBinder()));
                    parcel2.writeNoException();
                    return true;
                }
                case 3: {
                    parcel1.enforceInterface("com.google.android.gms.cast.framework.ISessionManagerListener");
                    onSessionStarted(ObjectWrapper.Stub.asInterface(parcel1.readStrongBinder()), parcel1.readString());
                    parcel2.writeNoException();
                    return true;
                }
                case 4: {
                    parcel1.enforceInterface("com.google.android.gms.cast.framework.ISessionManagerListener");
                    onSessionStartFailed(ObjectWrapper.Stub.asInterface(parcel1.readStrongBinder()), parcel1.readInt());
                    parcel2.writeNoException();
                    return true;
                }
                case 5: {
                    parcel1.enforceInterface("com.google.android.gms.cast.framework.ISessionManagerListener");
                    onSessionEnding(ObjectWrapper.Stub.asInterface(parcel1.readStrongBinder()));
                    parcel2.writeNoException();
                    return true;
                }
                case 6: {
                    parcel1.enforceInterface("com.google.android.gms.cast.framework.ISessionManagerListener");
                    onSessionEnded(ObjectWrapper.Stub.asInterface(parcel1.readStrongBinder()), parcel1.readInt());
                    parcel2.writeNoException();
                    return true;
                }
                case 7: {
                    parcel1.enforceInterface("com.google.android.gms.cast.framework.ISessionManagerListener");
                    onSessionResuming(ObjectWrapper.Stub.asInterface(parcel1.readStrongBinder()), parcel1.readString());
                    parcel2.writeNoException();
                    return true;
                }
                case 8: {
                    parcel1.enforceInterface("com.google.android.gms.cast.framework.ISessionManagerListener");
                    // The flag arrives as an int: any nonzero value is true, and the Proxy writes
                    // 1 or 0.
                    onSessionResumed(ObjectWrapper.Stub.asInterface(parcel1.readStrongBinder()), parcel1.readInt()!=0);
                    parcel2.writeNoException();
                    return true;
                }
                case 9: {
                    parcel1.enforceInterface("com.google.android.gms.cast.framework.ISessionManagerListener");
                    onSessionResumeFailed(ObjectWrapper.Stub.asInterface(parcel1.readStrongBinder()), parcel1.readInt());
                    parcel2.writeNoException();
                    return true;
                }
                case 10: {
                    parcel1.enforceInterface("com.google.android.gms.cast.framework.ISessionManagerListener");
                    onSessionSuspended(ObjectWrapper.Stub.asInterface(parcel1.readStrongBinder()), parcel1.readInt());
                    parcel2.writeNoException();
                    return true;
                }
                case 11: {
                    parcel1.enforceInterface("com.google.android.gms.cast.framework.ISessionManagerListener");
                    // The version is fetched before the reply is touched, so if getVersion throws,
                    // nothing has yet been written to the reply.
                    int version = this.getVersion();
                    parcel2.writeNoException();
                    parcel2.writeInt(version);
                    return true;
                }
            }
            return super.onTransact(i, parcel1, parcel2, i2);
        }

        /**
         * The client side, holding only the remote binder. Each call gets its own request and
         * reply parcels and recycles both in finally, even when transact or readException throws.
         */
        static class Proxy implements SessionManagerListener {
            private IBinder binder;

            Proxy(IBinder iBinder)  {
                this.binder = iBinder;
            }

            @Override
            public IBinder asBinder()  {
                return this.binder;
            }

            public int getVersion() throws RemoteException  {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try  {
                    parcel.writeInterfaceToken("com.google.android.gms.cast.framework.ISessionManagerListener");
                    // Flags of 0 make this a two-way call that blocks until the remote onTransact
                    // returns.
                    this.binder.transact(11, parcel, parcel1, 0);
                    // readException rethrows any exception recorded in the reply before the int is
                    // read, so a failed remote call throws instead of returning a value.
                    parcel1.readException();
                    return parcel1.readInt();
                }finally {
                    parcel1.recycle();
                    parcel.recycle();
                }
            }

            public ObjectWrapper getCurrentSession() throws RemoteException  {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try  {
                    parcel.writeInterfaceToken("com.google.android.gms.cast.framework.ISessionManagerListener");
                    this.binder.transact(1, parcel, parcel1, 0);
                    parcel1.readException();
                    // The returned binder goes through ObjectWrapper.Stub.asInterface, so a null
                    // binder yields null.
                    return ObjectWrapper.Stub.asInterface(parcel1.readStrongBinder());
                }finally {
                    parcel1.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public void onSessionStarting(ObjectWrapper objectWrapper) throws RemoteException  {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try  {
                    parcel.writeInterfaceToken("com.google.android.gms.cast.framework.ISessionManagerListener");
                    // The argument may be null. It is then written as a null binder instead of
                    // calling asBinder on it.
                    IBinder iBinder = null;
                    if(objectWrapper != null)  {
                        iBinder = objectWrapper.asBinder();
                    }
                    parcel.writeStrongBinder(iBinder);
                    // Code 2 selects the onSessionStarting case in Stub.onTransact, which reads
                    // exactly one binder.
                    this.binder.transact(2, parcel, parcel1, 0);
                    parcel1.readException();
                    return;
                }finally {
                    parcel1.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public void onSessionStarted(ObjectWrapper objectWrapper, String sessionId) throws RemoteException  {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try  {
                    parcel.writeInterfaceToken("com.google.android.gms.cast.framework.ISessionManagerListener");
                    IBinder iBinder = null;
                    if(objectWrapper != null)  {
                        iBinder = objectWrapper.asBinder();
                    }
                    parcel.writeStrongBinder(iBinder);
                    // The string goes after the binder because case 3 reads them in that order;
                    // writing them in the other order would make both reads wrong.
                    parcel.writeString(sessionId);
                    this.binder.transact(3, parcel, parcel1, 0);
                    parcel1.readException();
                    return;
                }finally {
                    parcel1.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public void onSessionStartFailed(ObjectWrapper objectWrapper, int error) throws RemoteException  {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try  {
                    parcel.writeInterfaceToken("com.google.android.gms.cast.framework.ISessionManagerListener");
                    IBinder iBinder = null;
                    if(objectWrapper != null)  {
                        iBinder = objectWrapper.asBinder();
                    }
                    parcel.writeStrongBinder(iBinder);
                    // The int follows the binder to match the read order in case 4 of onTransact.
                    parcel.writeInt(error);
                    this.binder.transact(4, parcel, parcel1, 0);
                    parcel1.readException();
                    return;
                }finally {
                    parcel1.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public void onSessionEnding(ObjectWrapper objectWrapper) throws RemoteException  {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try  {
                    parcel.writeInterfaceToken("com.google.android.gms.cast.framework.ISessionManagerListener");
                    IBinder iBinder = null;
                    if(objectWrapper != null)  {
                        iBinder = objectWrapper.asBinder();
                    }
                    parcel.writeStrongBinder(iBinder);
                    this.binder.transact(5, parcel, parcel1, 0);
                    parcel1.readException();
                    return;
                }finally {
                    parcel1.recycle();
                    parcel.recycle();
                }
            }

            public void onSessionEnded(ObjectWrapper objectWrapper, int error) throws RemoteException  {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try  {
                    parcel.writeInterfaceToken("com.google.android.gms.cast.framework.ISessionManagerListener");
                    IBinder iBinder = null;
                    if(objectWrapper != null)  {
                        iBinder = objectWrapper.asBinder();
                    }
                    parcel.writeStrongBinder(iBinder);
                    parcel.writeInt(error);
                    // Codes 4, 6, 9 and 10 share the same binder-then-int layout, so only the code
                    // tells the receiver which callback to invoke.
                    this.binder.transact(6, parcel, parcel1, 0);
                    parcel1.readException();
                    return;
                }finally {
                    parcel1.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public void onSessionResuming(ObjectWrapper objectWrapper, String sessionId) throws RemoteException  {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try  {
                    parcel.writeInterfaceToken("com.google.android.gms.cast.framework.ISessionManagerListener");
                    IBinder iBinder = null;
                    if(objectWrapper != null)  {
                        iBinder = objectWrapper.asBinder();
                    }
                    parcel.writeStrongBinder(iBinder);
                    parcel.writeString(sessionId);
                    this.binder.transact(7, parcel, parcel1, 0);
                    parcel1.readException();
                    return;
                }finally {
                    parcel1.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public void onSessionResumed(ObjectWrapper objectWrapper, boolean wasSuspended) throws RemoteException  {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try  {
                    parcel.writeInterfaceToken("com.google.android.gms.cast.framework.ISessionManagerListener");
                    IBinder iBinder = null;
                    if(objectWrapper != null)  {
                        iBinder = objectWrapper.asBinder();
                    }
                    parcel.writeStrongBinder(iBinder);
                    // Written as 1 or 0 for case 8, which treats any nonzero int as true.
                    parcel.writeInt((wasSuspended?1:0));
                    this.binder.transact(8, parcel, parcel1, 0);
                    parcel1.readException();
                    return;
                }finally {
                    parcel1.recycle();
                    parcel.recycle();
                }
            }

            public void onSessionResumeFailed(ObjectWrapper objectWrapper, int error) throws RemoteException  {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try  {
                    parcel.writeInterfaceToken("com.google.android.gms.cast.framework.ISessionManagerListener");
                    IBinder iBinder = null;
                    if(objectWrapper != null)  {
                        iBinder = objectWrapper.asBinder();
                    }
                    parcel.writeStrongBinder(iBinder);
                    parcel.writeInt(error);
                    this.binder.transact(9, parcel, parcel1, 0);
                    parcel1.readException();
                    return;
                }finally {
                    parcel1.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public void onSessionSuspended(ObjectWrapper objectWrapper, int reason) throws RemoteException  {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try  {
                    parcel.writeInterfaceToken("com.google.android.gms.cast.framework.ISessionManagerListener");
                    IBinder iBinder = null;
                    if(objectWrapper != null)  {
                        iBinder = objectWrapper.asBinder();
                    }
                    parcel.writeStrongBinder(iBinder);
                    parcel.writeInt(reason);
                    this.binder.transact(10, parcel, parcel1, 0);
                    parcel1.readException();
                    return;
                }finally {
                    parcel1.recycle();
                    parcel.recycle();
                }
            }
        }

    }

    /**
     * Answered through code 11 as a plain int in the reply.
     */
    int getVersion() throws RemoteException;

    ObjectWrapper getCurrentSession() throws RemoteException;

    void onSessionStarting(ObjectWrapper objectWrapper) throws RemoteException;

    void onSessionStarted(ObjectWrapper objectWrapper, String sessionId) throws RemoteException;

    void onSessionStartFailed(ObjectWrapper objectWrapper, int error) throws RemoteException;

    void onSessionEnding(ObjectWrapper objectWrapper) throws RemoteException;

    void onSessionEnded(ObjectWrapper objectWrapper, int error) throws RemoteException;

    void onSessionResuming(ObjectWrapper objectWrapper, String sessionId) throws RemoteException;

    void onSessionResumed(ObjectWrapper objectWrapper, boolean wasSuspended) throws RemoteException;

    void onSessionResumeFailed(ObjectWrapper objectWrapper, int error) throws RemoteException;

    void onSessionSuspended(ObjectWrapper objectWrapper, int reason) throws RemoteException;
}
