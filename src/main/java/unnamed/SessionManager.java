/*
 * Defines a Binder IPC contract for a manager that hands out session objects as ObjectWrapper
 * binders, reports an active count, takes two boolean flags, and adds or removes two kinds of
 * listener. It uses the same stub and proxy pattern as Session. SessionManagerStub's onTransact
 * decodes eight numbered transactions and calls the abstract methods, while SessionManagerProxy
 * encodes each call and sends it to a remote binder. Listeners travel as binders: the proxy writes
 * listener.asBinder(), and the stub rebuilds a listener with that type's Stub.asInterface before
 * calling the add or remove method. Transaction numbers do not follow declaration order, and both
 * sides must keep them matched.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract interface SessionManager extends IInterface
{
  public abstract void addCastStateListener(CastStateListener listener)
    throws RemoteException;

  public abstract void removeCastStateListener(CastStateListener listener)
    throws RemoteException;

  public abstract void addSessionListener(SessionManagerListener listener)
    throws RemoteException;

  public abstract void removeSessionListener(SessionManagerListener listener)
    throws RemoteException;

  public abstract ObjectWrapper getCurrentSession()
    throws RemoteException;

  public abstract int getActiveCount()
    throws RemoteException;

  public abstract void setSessionFlags(boolean hasCast, boolean hasMedia)
    throws RemoteException;

  public abstract ObjectWrapper getWrappedSession()
    throws RemoteException;

  public static abstract class SessionManagerStub extends Binder
    implements SessionManager
  {
    public SessionManagerStub()
    {
      // Registering under the descriptor lets asInterface return this object directly to callers
      // in the same process.
      attachInterface(this, "com.google.android.gms.cast.framework.ISessionManager");
    }

    public IBinder asBinder()
    {
      return this;
    }

    /**
     * Null gives null, a matching local object is returned as is, and any other binder is wrapped
     * in a new SessionManagerProxy.
     */
    public static SessionManager asInterface(IBinder binder)
    {
      SessionManager manager;
      if (binder == null) {
        manager = null;
      } else {
    	  IInterface iInterface = binder.queryLocalInterface("com.google.android.gms.cast.framework.ISessionManager");
    	  if (iInterface != null && iInterface instanceof SessionManager) {
    		  manager = (SessionManager) iInterface;
    	  } else {
    		  manager = new SessionManagerProxy(binder);
    	  }
      }
      return manager;
    }

    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException
    {
      // Shared by cases 1 and 7. Starting at null means a null wrapper is sent as a null binder.
      IBinder binder = null;
      boolean success;
      
      switch (code)
      {
      // The standard interface transaction; it answers with the descriptor
      // without checking a token.
      case IBinder.INTERFACE_TRANSACTION:
        reply.writeString("com.google.android.gms.cast.framework.ISessionManager");
        success = true;
        break;
        
      case 1:
    	  data.enforceInterface("com.google.android.gms.cast.framework.ISessionManager");
    	  ObjectWrapper wrapped = getCurrentSession();
    	  reply.writeNoException();
    	  if (wrapped != null) 
    		  binder = wrapped.asBinder(); 
    	  reply.writeStrongBinder(binder);
    	  success = true;
    	  break;
      case 2:
    	  data.enforceInterface("com.google.android.gms.cast.framework.ISessionManager");
    	  // The listener arrives as a binder and is turned back into a SessionManagerListener
    	  // before registration.
    	  addSessionListener(SessionManagerListener.Stub.asInterface(data.readStrongBinder()));
    	  reply.writeNoException();
    	  success = true;
    	  break;
      case 3:
    	  data.enforceInterface("com.google.android.gms.cast.framework.ISessionManager");
    	  removeSessionListener(SessionManagerListener.Stub.asInterface(data.readStrongBinder()));
    	  reply.writeNoException();
    	  success = true;
    	  break;
      case 4:
    	  data.enforceInterface("com.google.android.gms.cast.framework.ISessionManager");
    	  addCastStateListener(CastStateListener.Stub.asInterface(data.readStrongBinder()));
    	  reply.writeNoException();
    	  success = true;
    	  break;
      case 5:
    	  data.enforceInterface("com.google.android.gms.cast.framework.ISessionManager");
    	  removeCastStateListener(CastStateListener.Stub.asInterface(data.readStrongBinder()));
    	  reply.writeNoException();
    	  success = true;
    	  break;
      case 6:
    	  data.enforceInterface("com.google.android.gms.cast.framework.ISessionManager");
    	  // Java evaluates arguments left to right, so the first int becomes hasCast and the
    	  // second hasMedia, the same order the proxy writes them in.
    	  setSessionFlags(data.readInt() != 0, data.readInt() != 0);
    	  reply.writeNoException();
    	  success = true;
    	  break;
      case 7:
    	  data.enforceInterface("com.google.android.gms.cast.framework.ISessionManager");
    	  ObjectWrapper wrappedSession = getWrappedSession();
    	  reply.writeNoException();
    	  if (wrappedSession != null) 
    		  binder = wrappedSession.asBinder(); 
    	  reply.writeStrongBinder(binder);
    	  success = true;
    	  break;
      case 8:
    	  data.enforceInterface("com.google.android.gms.cast.framework.ISessionManager");
    	  // The count is written as a plain int after writeNoException and read back unchanged by
    	  // the proxy.
    	  int activeCount = getActiveCount();
    	  reply.writeNoException();
    	  reply.writeInt(activeCount);
    	  success = true;
    	  break;
      default:
    	  // Codes other than the interface transaction and 1 to 8 are left to Binder.
    	  success = super.onTransact(code, data, reply, flags);
      }
    
      return success;
    }

    /**
     * Forwards SessionManager calls to a remote binder. Each method obtains two parcels and
     * recycles them in finally.
     */
    static class SessionManagerProxy
      implements SessionManager
    {
      private IBinder remote;

      SessionManagerProxy(IBinder remote)
      {
        this.remote = remote;
      }

      public IBinder asBinder()
      {
        return this.remote;
      }

      public int getActiveCount()
        throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        int active;
        try {
          _data.writeInterfaceToken("com.google.android.gms.cast.framework.ISessionManager");
          // Code 8 matches the stub's getActiveCount case.
          remote.transact(8, _data, _reply, 0);
          _reply.readException();

          active = _reply.readInt();
        }
        finally
        {
          _reply.recycle();
          _data.recycle();
        }
      
        return active;
      }

      public ObjectWrapper getWrappedSession()
        throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        IBinder binder;
        
        try
        {
          _data.writeInterfaceToken("com.google.android.gms.cast.framework.ISessionManager");
          remote.transact(7, _data, _reply, 0);
          _reply.readException();

          binder = _reply.readStrongBinder();
        }
        finally
        {
          _reply.recycle();
          _data.recycle();
        }
      
        // The wrapper is built from the locally held binder after the parcels are recycled; a null
        // reply binder is passed to asInterface as null.
        return ObjectWrapper.Stub.asInterface(binder);
      }

      public ObjectWrapper getCurrentSession()
        throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        IBinder binder;
        
        try
        {
          _data.writeInterfaceToken("com.google.android.gms.cast.framework.ISessionManager");
          remote.transact(1, _data, _reply, 0);
          _reply.readException();

          binder = _reply.readStrongBinder();
        }
        finally
        {
          _reply.recycle();
          _data.recycle();
        }
        
        return ObjectWrapper.Stub.asInterface(binder);
      }

      public void addCastStateListener(CastStateListener listener)
        throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("com.google.android.gms.cast.framework.ISessionManager");
          // A null listener is sent as a null binder, and the stub passes whatever asInterface
          // makes of it to the add method.
          _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
          remote.transact(4, _data, _reply, 0);
          _reply.readException();
        }
        finally
        {
          _reply.recycle();
          _data.recycle();
        }
      }

      public void removeCastStateListener(CastStateListener listener)
        throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("com.google.android.gms.cast.framework.ISessionManager");
          _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
          remote.transact(5, _data, _reply, 0);
          _reply.readException();
        }
        finally
        {
          _reply.recycle();
          _data.recycle();
        }
      }

      public void addSessionListener(SessionManagerListener listener)
        throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("com.google.android.gms.cast.framework.ISessionManager");
          _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
          remote.transact(2, _data, _reply, 0);
          _reply.readException();
        }
        finally
        {
          _reply.recycle();
          _data.recycle();
        }
      }

      public void removeSessionListener(SessionManagerListener listener)
        throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("com.google.android.gms.cast.framework.ISessionManager");
          _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
          remote.transact(3, _data, _reply, 0);
          _reply.readException();
        }
        finally
        {
          _reply.recycle();
          _data.recycle();
        }
      }

      public void setSessionFlags(boolean hasCast, boolean hasMedia) throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        
        try {
          _data.writeInterfaceToken("com.google.android.gms.cast.framework.ISessionManager");
          // Two ints go after the token, hasCast and then hasMedia, each as 1 or 0. The stub reads
          // them in this order.
          _data.writeInt(hasCast ? 1 : 0);
          _data.writeInt(hasMedia ? 1 : 0);
          remote.transact(6, _data, _reply, 0);
          _reply.readException();
        }
        finally
        {
          _reply.recycle();
          _data.recycle();
        }
      }
    }
  }
}
