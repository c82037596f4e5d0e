/*
 * Binder interface for a remote measurement endpoint. Through it a caller can fetch a map of
 * values, register a MeasurementEventListener and a MeasurementInterceptor to be called back, and
 * log an event. Proxy turns each method into a numbered transaction: 11 for getValues, 21 for
 * setInterceptor, 22 for setEventListener and 2 for logEvent. Stub's onTransact dispatches those
 * same numbers back to the implementation. The listener and interceptor travel as binders, so the
 * receiving side can call them across processes. Each pair of write and read sequences must stay
 * in step.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.Map;

abstract public interface MeasurementProxy extends IInterface
{
	abstract public Map getValues()
			throws android.os.RemoteException;

	abstract public void setEventListener(unnamed.MeasurementEventListener listener)
			throws RemoteException;

	abstract public void setInterceptor(unnamed.MeasurementInterceptor interceptor)
			throws RemoteException;

	abstract public void logEvent(String origin, String name, Bundle params, long timestamp)
			throws RemoteException;

	abstract public static class Stub extends android.os.Binder implements unnamed.MeasurementProxy
	{
		static class Proxy implements unnamed.MeasurementProxy
		{
			private IBinder remote;

			Proxy(IBinder remote)
			{
				this.remote = remote;
			}

			public IBinder asBinder()
			{
				return remote;
			}

			public Map getValues()
					throws RemoteException
			{
				android.os.Parcel localParcel1 = android.os.Parcel.obtain();
				android.os.Parcel localParcel2 = android.os.Parcel.obtain();
				try
				{
					localParcel1.writeInterfaceToken("com.google.android.gms.tagmanager.IMeasurementProxy");
					this.remote.transact(11, localParcel1, localParcel2, 0);
					localParcel2.readException();
					// Reads the map the Stub wrote with writeMap. Value classes are resolved
					// through the Proxy class's loader.
					return localParcel2.readHashMap(getClass().getClassLoader());
				} finally
				{
					localParcel2.recycle();
					localParcel1.recycle();
				}
			}

			public void setEventListener(MeasurementEventListener listener)
					throws RemoteException
			{
				android.os.Parcel localParcel1 = android.os.Parcel.obtain();
				android.os.Parcel localParcel2 = android.os.Parcel.obtain();
				try
				{
					localParcel1.writeInterfaceToken("com.google.android.gms.tagmanager.IMeasurementProxy");
					android.os.IBinder localIBinder;
					// A null listener is sent as a null binder. Stub's asInterface turns that back
					// into null, so setEventListener(null) reaches the implementation as null.
					if (listener != null)
						localIBinder = listener.asBinder();
					else
						localIBinder = null;
					// The listener's binder is sent rather than its data, so the remote side can
					// later call logEvent back on it.
					localParcel1.writeStrongBinder(localIBinder);
					this.remote.transact(22, localParcel1, localParcel2, 0);
					localParcel2.readException();
					return;
				} finally
				{
					localParcel2.recycle();
					localParcel1.recycle();
				}
			}

			public void setInterceptor(MeasurementInterceptor interceptor)
					throws RemoteException
			{
				android.os.Parcel localParcel1 = android.os.Parcel.obtain();
				android.os.Parcel localParcel2 = android.os.Parcel.obtain();
				try
				{
					localParcel1.writeInterfaceToken("com.google.android.gms.tagmanager.IMeasurementProxy");
					android.os.IBinder localIBinder;
					if (interceptor != null)
						localIBinder = interceptor.asBinder();
					else
						localIBinder = null;
					localParcel1.writeStrongBinder(localIBinder);
					// Code 21 pairs with case 21 in onTransact. Numbers only need to be unique
					// within this descriptor, which is why logEvent can reuse 2.
					this.remote.transact(21, localParcel1, localParcel2, 0);
					localParcel2.readException();
					return;
				} finally
				{
					localParcel2.recycle();
					localParcel1.recycle();
				}
			}

			public void logEvent(String origin, String name, Bundle params, long timestamp)
					throws RemoteException
			{
				android.os.Parcel localParcel1 = android.os.Parcel.obtain();
				android.os.Parcel localParcel2 = android.os.Parcel.obtain();
				try
				{
					localParcel1.writeInterfaceToken("com.google.android.gms.tagmanager.IMeasurementProxy");
					localParcel1.writeString(origin);
					localParcel1.writeString(name);
					if (params != null)
					{
						// The 1/0 flag precedes the Bundle so the Stub knows whether to read one.
						localParcel1.writeInt(1);
						params.writeToParcel(localParcel1, 0);
					} else
					{
						localParcel1.writeInt(0);
					}
					localParcel1.writeLong(timestamp);
					// Code 2 here is dispatched to logEvent by case 2 in onTransact, independent
					// of MeasurementInterceptor's own code 2.
					this.remote.transact(2, localParcel1, localParcel2, 0);
					localParcel2.readException();
				} finally
				{
					localParcel2.recycle();
					localParcel1.recycle();
				}
			}
		}

		public Stub()
		{
			attachInterface(this, "com.google.android.gms.tagmanager.IMeasurementProxy");
		}

		public static unnamed.MeasurementProxy asInterface(IBinder binder)
		{
			MeasurementProxy localProxy;
			if (binder == null)
				localProxy = null;
			else {
				// Returns the local implementation when the binder is in this process; otherwise
				// every call goes through a new Proxy.
				IInterface localIInterface = binder.queryLocalInterface("com.google.android.gms.tagmanager.IMeasurementProxy");
				if ((localIInterface != null) && ((localIInterface instanceof MeasurementProxy)))
					localProxy = (MeasurementProxy) localIInterface;
				else
					localProxy = new Proxy(binder);
			}
			return localProxy;
		}

		public IBinder asBinder()
		{
			return this;
		}

		public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
				throws RemoteException
		{
			boolean bool;
			switch (code)
			{
				default:
					// Codes not listed here go to Binder.onTransact, whose result is returned
					// unchanged.
					bool = super.onTransact(code, data, reply, flags);
					break;
				case INTERFACE_TRANSACTION:
					reply.writeString("com.google.android.gms.tagmanager.IMeasurementProxy");
					bool = true;
					break;
				case 22:
					data.enforceInterface("com.google.android.gms.tagmanager.IMeasurementProxy");
					// The incoming binder is wrapped by MeasurementEventListener.Stub.asInterface.
					// A listener from another process therefore becomes a Proxy whose logEvent
					// calls cross back over Binder.
					setEventListener(MeasurementEventListener.Stub.asInterface(data.readStrongBinder()));
					reply.writeNoException();
					bool = true;
					break;
				case 21:
					data.enforceInterface("com.google.android.gms.tagmanager.IMeasurementProxy");
					// A null binder from Proxy.setInterceptor(null) comes out of asInterface as
					// null here.
					setInterceptor(MeasurementInterceptor.Stub.asInterface(data.readStrongBinder()));
					reply.writeNoException();
					bool = true;
					break;
				case 2:
					data.enforceInterface("com.google.android.gms.tagmanager.IMeasurementProxy");
					String origin = data.readString();
					String name = data.readString();
					Bundle params;
					// Reads the Bundle only when the sender wrote a nonzero flag; otherwise params
					// stays null.
					if (data.readInt() != 0)
					{
						params = Bundle.CREATOR.createFromParcel(data);
					} else
					{
						params = null;
					}
					long timestamp = data.readLong();
					logEvent(origin, name, params, timestamp);
					reply.writeNoException();
					bool = true;
					break;
				case 11:
					data.enforceInterface("com.google.android.gms.tagmanager.IMeasurementProxy");
					Map values = getValues();
					// The no-exception marker must come before the map because Proxy.getValues
					// calls readException before readHashMap.
					reply.writeNoException();
					reply.writeMap(values);
					bool = true;
			}
			return bool;
		}
	}
}
