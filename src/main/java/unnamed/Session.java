/*
 * Defines a Binder IPC contract for a session object and the two objects that carry it between
 * processes: string getters, boolean state queries, and setters that take a string, ints or a
 * boolean. SessionStub is the receiving side. A subclass supplies the abstract methods, and
 * onTransact decodes each numbered transaction, checks the descriptor token, calls the matching
 * method and writes the result. SessionProxy is the calling side. Each of its methods writes the
 * same token and arguments into a Parcel, sends the transaction number to the remote binder,
 * rethrows any reported exception and reads the result. asInterface gives callers a Session
 * whether the object lives in their process or another, so stub and proxy must agree on every code
 * and on the order of values in each Parcel.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Every method declares RemoteException because, when reached through SessionProxy, the call
 * crosses a binder and can fail in transport or rethrow an exception raised on the stub side.
 */
public abstract interface Session extends IInterface
{
  /**
   * The result crosses the process boundary as a binder, and the stub sends a null binder when
   * this returns null.
   */
  public abstract ObjectWrapper getWrappedObject()
    throws RemoteException;

  public abstract String getSessionId()
    throws RemoteException;

  public abstract String getNamespace()
    throws RemoteException;

  public abstract String getLabel()
    throws RemoteException;

  public abstract boolean isConnected()
    throws RemoteException;

  public abstract boolean isStarted()
    throws RemoteException;

  public abstract boolean isEnding()
    throws RemoteException;

  public abstract boolean isPaused()
    throws RemoteException;

  public abstract boolean isMuted()
    throws RemoteException;

  public abstract boolean isEnabled()
    throws RemoteException;

  public abstract void setTag(String tag)
    throws RemoteException;

  /**
   * The stub passes the int through unchanged; no range check is made on either side.
   */
  public abstract void setState(int state)
    throws RemoteException;

  public abstract void setRecoveryMode(int recovery)
    throws RemoteException;

  public abstract void setPriority(int priority)
    throws RemoteException;

  public abstract void setOrientation(int orientation)
    throws RemoteException;

  /**
   * Travels as an int, 1 or 0, and the stub reads any nonzero value as true.
   */
  public abstract void setSuspended(boolean suspended)
    throws RemoteException;

  /**
   * Subclasses implement the Session methods and are handed out as a binder; incoming transactions
   * reach them through onTransact.
   */
  public static abstract class SessionStub extends Binder
    implements Session
  {
    public SessionStub()
    {
      // Registers this object under the descriptor, so that queryLocalInterface in the same
      // process returns it and asInterface can skip the proxy.
      attachInterface(this, "com.google.android.gms.cast.framework.ISession");
    }

    public IBinder asBinder()
    {
      return this;
    }

    /**
     * Returns null for a null binder. It returns the local object itself when the binder's
     * registered interface is a Session, so calls become plain Java calls with no parceling.
     * Otherwise it wraps the binder in a new SessionProxy, so each call on a remote binder returns
     * a fresh proxy.
     */
    public static Session asInterface(IBinder binder)
    {
      Session session;
      if (binder == null) {
        session = null;
      } else {
    	  IInterface iInterface = binder.queryLocalInterface("com.google.android.gms.cast.framework.ISession");
    	  // The instanceof test keeps a local interface registered under this descriptor, but of
    	  // another type, from being cast.
    	  if (iInterface != null && iInterface instanceof Session) {
    		  session = (Session) iInterface;
    	  } else {
    		  session = new SessionProxy(binder);
    	  }
      }
      return session;
    }

    /**
     * Returns true for each code handled here; any other code goes to Binder's own handling.
     */
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException
    {
      boolean success;
      switch (code)
      {
      // Replies with the descriptor so a caller can learn what this binder implements; the data
      // parcel is not read.
      case INTERFACE_TRANSACTION:
    	  reply.writeString("com.google.android.gms.cast.framework.ISession");
        success = true;
        break;

      case 1:
    	  // Reads the token the proxy wrote first and throws SecurityException if it is not this
    	  // descriptor, so it must come before any other read.
    	  data.enforceInterface("com.google.android.gms.cast.framework.ISession");
    	  ObjectWrapper wrapped = getWrappedObject();
    	  // Must be written before the result, because the proxy calls readException before
    	  // reading any value; swapping them would make the proxy misread the reply.
    	  reply.writeNoException();

    	  IBinder binder = null;
    	  // A null wrapper is sent as a null binder, so it arrives at the proxy as null.
    	  if (wrapped != null) 
    		  binder = wrapped.asBinder(); 
    	  reply.writeStrongBinder(binder);
      
    	  success = true;
      
    	  break;
      case 2:
    	  data.enforceInterface("com.google.android.gms.cast.framework.ISession");
    	  String sessionId = getSessionId();
    	  reply.writeNoException();
    	  reply.writeString(sessionId);
      
    	  success = true;
    	  
    	  break;
      case 3:
    	  data.enforceInterface("com.google.android.gms.cast.framework.ISession");
    	  String namespace = getNamespace();
    	  reply.writeNoException();
    	  reply.writeString(namespace);
    	  success = true;
    	  break;
      case 4:
    	  data.enforceInterface("com.google.android.gms.cast.framework.ISession");
    	  String label = getLabel();
    	  reply.writeNoException();
    	  reply.writeString(label);
    	  success = true;
    	  break;
      case 5:
    	  data.enforceInterface("com.google.android.gms.cast.framework.ISession");
    	  boolean connected = isConnected();
    	  reply.writeNoException();
    	  // The proxy turns this back into a boolean with readInt() != 0.
    	  reply.writeInt(connected ? 1 : 0);
    	  success = true;
    	  break;
      case 6:
    	  data.enforceInterface("com.google.android.gms.cast.framework.ISession");
    	  boolean started = isStarted();
    	  reply.writeNoException();
    	  reply.writeInt(started ? 1 : 0);
    	  success = true;
    	  break;
      case 7:
    	  data.enforceInterface("com.google.android.gms.cast.framework.ISession");
    	  boolean ending = isEnding();
    	  reply.writeNoException();
    	  reply.writeInt(ending ? 1 : 0);
    	  success = true;
    	  break;
      case 8:
    	  data.enforceInterface("com.google.android.gms.cast.framework.ISession");
    	  boolean paused = isPaused();
    	  reply.writeNoException();
    	  reply.writeInt(paused ? 1 : 0);
    	  success = true;
    	  break;
      case 9:
    	  data.enforceInterface("com.google.android.gms.cast.framework.ISession");
    	  boolean muted = isMuted();
    	  reply.writeNoException();
    	  reply.writeInt(muted ? 1 : 0);
    	  success = true;
    	  break;
      case 10:
    	  data.enforceInterface("com.google.android.gms.cast.framework.ISession");
    	  boolean enabled = isEnabled();
    	  reply.writeNoException();
    	  reply.writeInt(enabled ? 1 : 0);
    	  success = true;
    	  break;
      case 11:
    	  data.enforceInterface("com.google.android.gms.cast.framework.ISession");
    	  // The string is read straight after the token, matching the proxy, which writes it right
    	  // after writeInterfaceToken.
    	  setTag(data.readString());
    	  reply.writeNoException();
    	  success = true;
    	  break;
      case 12:
    	  data.enforceInterface("com.google.android.gms.cast.framework.ISession");
    	  setState(data.readInt());
    	  reply.writeNoException();
    	  success = true;
    	  break;
      case 13:
    	  data.enforceInterface("com.google.android.gms.cast.framework.ISession");
    	  // Codes 13 and 14 are setOrientation and setSuspended, while 15 and 16 are
    	  // setRecoveryMode and setPriority. The numbers do not follow declaration order, so a new
    	  // method needs an unused code used identically here and in the proxy.
    	  setOrientation(data.readInt());
    	  reply.writeNoException();
    	  success = true;
    	  break;
      case 14:
    	  data.enforceInterface("com.google.android.gms.cast.framework.ISession");
    	  // Any nonzero value counts as true, which matches the proxy's 1 or 0 encoding.
    	  setSuspended(data.readInt() != 0);
    	  reply.writeNoException();
    	  success = true;
    	  break;
      case 15:
    	  data.enforceInterface("com.google.android.gms.cast.framework.ISession");
    	  setRecoveryMode(data.readInt());
    	  reply.writeNoException();
    	  success = true;
    	  break;
      case 16:
    	  data.enforceInterface("com.google.android.gms.cast.framework.ISession");
    	  setPriority(data.readInt());
    	  reply.writeNoException();
    	  success = true;
    	  break;
      default:
    	  // Unknown codes fall through to Binder, which handles its system codes and returns false
    	  // for the rest.
    	  success = super.onTransact(code, data, reply, flags);
      }
    
      return success;
    }

    /**
     * Forwards every Session call to a binder that lives in another process.
     */
    static class SessionProxy
      implements Session
    {
      /**
       * The other side's binder. It is set only in the constructor and is the proxy's only state.
       */
      private IBinder remote;

      SessionProxy(IBinder remote)
      {
        this.remote = remote;
      }

      public IBinder asBinder()
      {
        // Returns the remote binder rather than the proxy, so passing this proxy across Binder
        // again hands on the original object.
        return this.remote;
      }

      public ObjectWrapper getWrappedObject()
        throws RemoteException
      {
        // Parcels come from a shared pool and must be recycled, which is why recycle sits in
        // finally and still runs if transact or readException throws.
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        IBinder binder = null;
        try
        {
          _data.writeInterfaceToken("com.google.android.gms.cast.framework.ISession");
          // Flags 0 makes a two-way call that waits for the stub's reply before returning.
          remote.transact(1, _data, _reply, 0);
          // Rethrows any exception the stub side wrote in place of writeNoException, before the
          // result is read.
          _reply.readException();
          // The binder is kept in a local variable so that the wrapper can be built after both
          // parcels are recycled.
          binder = _reply.readStrongBinder();
        }
        finally
        {
          _reply.recycle();
          _data.recycle();
        }
      
        return ObjectWrapper.Stub.asInterface(binder);
      }

      public String getSessionId()
        throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try
        {
          _data.writeInterfaceToken("com.google.android.gms.cast.framework.ISession");
          remote.transact(2, _data, _reply, 0);
          _reply.readException();
          // Returning inside try still runs finally, but only after readString has produced the
          // value, so the string is read before the reply is recycled.
          return _reply.readString();
        }
        finally
        {
          _reply.recycle();
          _data.recycle();
        }
      }

      public String getNamespace()
        throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("com.google.android.gms.cast.framework.ISession");
          remote.transact(3, _data, _reply, 0);
          _reply.readException();
          return _reply.readString();
        }
        finally
        {
          _reply.recycle();
          _data.recycle();
        }
      }

      public String getLabel()
        throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("com.google.android.gms.cast.framework.ISession");
          remote.transact(4, _data, _reply, 0);
          _reply.readException();

          return _reply.readString();
        }
        finally
        {
          _reply.recycle();
          _data.recycle();
        }
      }

      public boolean isConnected()
        throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        boolean connected;
        try {
          _data.writeInterfaceToken("com.google.android.gms.cast.framework.ISession");
          remote.transact(5, _data, _reply, 0);
          _reply.readException();

          // Decodes the stub's 1 or 0; any nonzero value gives true.
          connected = _reply.readInt() != 0;
        }
        finally
        {
          _reply.recycle();
          _data.recycle();
        }
      
        return connected;
      }

      public boolean isStarted()
        throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        boolean started;
        try {
          _data.writeInterfaceToken("com.google.android.gms.cast.framework.ISession");
          remote.transact(6, _data, _reply, 0);
          _reply.readException();

          started = _reply.readInt() != 0;
        }
        finally
        {
          _reply.recycle();
          _data.recycle();
        }
      
        return started;
      }

      public boolean isEnding()
        throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        boolean ending;
        try {
          _data.writeInterfaceToken("com.google.android.gms.cast.framework.ISession");
          remote.transact(7, _data, _reply, 0);
          _reply.readException();

          ending = _reply.readInt() != 0;
        }
        finally
        {
          _reply.recycle();
          _data.recycle();
        }
      
        return ending;
      }

      public boolean isPaused()
        throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        boolean paused;
        
        try
        {
          _data.writeInterfaceToken("com.google.android.gms.cast.framework.ISession");
          remote.transact(8, _data, _reply, 0);
          _reply.readException();

          paused = _reply.readInt() != 0;
        }
        finally
        {
          _reply.recycle();
          _data.recycle();
        }
      
        return paused;
      }

      public boolean isMuted()
        throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        boolean muted;
        
        try
        {
          _data.writeInterfaceToken("com.google.android.gms.cast.framework.ISession");
          remote.transact(9, _data, _reply, 0);
          _reply.readException();

          muted = _reply.readInt() != 0;
        }
        finally
        {
          _reply.recycle();
          _data.recycle();
        }
      
        return muted;
      }

      public boolean isEnabled()
        throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        boolean enabled;
      
        try {
          _data.writeInterfaceToken("com.google.android.gms.cast.framework.ISession");
          remote.transact(10, _data, _reply, 0);
          _reply.readException();

          enabled = _reply.readInt() != 0;
        }
        finally
        {
          _reply.recycle();
          _data.recycle();
        }
    
        return enabled;
      }

      public void setTag(String tag)
        throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("com.google.android.gms.cast.framework.ISession");
      
          // The token must come first and the string second, because the stub's case 11 reads them
          // in that order.
          _data.writeString(tag);
          remote.transact(11, _data, _reply, 0);
          _reply.readException();
        }
        finally
        {
          _reply.recycle();
          _data.recycle();
        }
      }

      public void setState(int state)
        throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("com.google.android.gms.cast.framework.ISession");
          _data.writeInt(state);
          remote.transact(12, _data, _reply, 0);
          _reply.readException();
        }
        finally
        {
          _reply.recycle();
          _data.recycle();
        }
      }

      public void setRecoveryMode(int recovery)
        throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("com.google.android.gms.cast.framework.ISession");
          _data.writeInt(recovery);
          // Code 15 matches the stub's setRecoveryMode case, not this method's place among the
          // declarations.
          remote.transact(15, _data, _reply, 0);
          _reply.readException();
        }
        finally
        {
          _reply.recycle();
          _data.recycle();
        }
      }

      public void setPriority(int priority)
        throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("com.google.android.gms.cast.framework.ISession");
          _data.writeInt(priority);
          // Code 16 matches the stub's setPriority case.
          remote.transact(16, _data, _reply, 0);
          _reply.readException();
        }
        finally
        {
          _reply.recycle();
          _data.recycle();
        }
      }

      public void setOrientation(int orientation)
        throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
      
        try {
          _data.writeInterfaceToken("com.google.android.gms.cast.framework.ISession");
          _data.writeInt(orientation);
          // Code 13 matches the stub's setOrientation case.
          remote.transact(13, _data, _reply, 0);
          _reply.readException();
        }
        finally
        {
          _reply.recycle();
          _data.recycle();
        }
      }

      public void setSuspended(boolean suspended)
        throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
      
        try {
          _data.writeInterfaceToken("com.google.android.gms.cast.framework.ISession");
          // Encoded as 1 or 0; the stub decodes it with readInt() != 0.
          _data.writeInt(suspended ? 1 : 0);
          remote.transact(14, _data, _reply, 0);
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
