/*
 * Defines a one-method Binder interface for receiving logged events. Stub is the receiving side:
 * it unpacks transaction 1 and calls logEvent. Proxy packs the same arguments into a Parcel and
 * sends them to a remote binder. asInterface picks between the local object and a new Proxy. Both
 * sides must write and read origin, name, the Bundle flag with its Bundle, and then the timestamp,
 * in exactly that order.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

abstract public interface MeasurementEventListener extends IInterface
{
	abstract public void logEvent(java.lang.String origin, java.lang.String name, android.os.Bundle params, long timestamp)
			throws android.os.RemoteException;

	abstract public static class Stub extends android.os.Binder implements unnamed.MeasurementEventListener
	{
		static class Proxy implements unnamed.MeasurementEventListener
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

			public void logEvent(String origin, String name, Bundle params, long timestamp)
					throws RemoteException
			{
				// Both parcels come from the pool and are returned in the finally block, even when
				// transact throws.
				android.os.Parcel localParcel1 = android.os.Parcel.obtain();
				android.os.Parcel localParcel2 = android.os.Parcel.obtain();
				try
				{
					localParcel1.writeInterfaceToken("com.google.android.gms.tagmanager.IMeasurementEventListener");
					localParcel1.writeString(origin);
					localParcel1.writeString(name);
					// A leading int of 1 or 0 tells the reader whether a Bundle follows, so a null
					// params reaches the Stub side as null.
					if (params != null)
					{
						localParcel1.writeInt(1);
						params.writeToParcel(localParcel1, 0);
					} else
					{
						localParcel1.writeInt(0);
					}
					localParcel1.writeLong(timestamp);
					this.remote.transact(1, localParcel1, localParcel2, 0);
					// Rethrows any exception the remote side wrote into the reply instead of
					// writeNoException.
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
			attachInterface(this, "com.google.android.gms.tagmanager.IMeasurementEventListener");
		}

		public static unnamed.MeasurementEventListener asInterface(IBinder binder)
		{
			MeasurementEventListener localListener;
			if (binder == null)
				localListener = null;
			else {
				// A binder that lives in this process hands back the Stub itself, so calls skip
				// parceling. A binder from another process is wrapped in a Proxy.
				IInterface localIInterface = binder.queryLocalInterface("com.google.android.gms.tagmanager.IMeasurementEventListener");
				if ((localIInterface != null) && ((localIInterface instanceof MeasurementEventListener)))
					localListener = (MeasurementEventListener) localIInterface;
				else
					localListener = new Proxy(binder);
			}
			return localListener;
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
					bool = super.onTransact(code, data, reply, flags);
					break;
				// Answers descriptor queries with the same string the constructor attaches.
				case INTERFACE_TRANSACTION:
					reply.writeString("com.google.android.gms.tagmanager.IMeasurementEventListener");
					bool = true;
					break;
				case 1:
					// Rejects the call when the interface token written by Proxy does not match
					// this descriptor.
					data.enforceInterface("com.google.android.gms.tagmanager.IMeasurementEventListener");
					String origin = data.readString();
					String name = data.readString();
					Bundle params;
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
			}
			return bool;
		}
	}
}
