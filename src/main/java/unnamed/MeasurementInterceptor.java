/*
 * Binder interface through which a remote party is handed each event (origin, name, optional
 * Bundle, timestamp) via interceptEvent. Proxy serializes a call as transaction 2 and sends it to
 * a remote binder. Stub's onTransact reads the fields back in the same order and invokes the local
 * implementation. asInterface returns the in-process object when one is attached, and otherwise a
 * Proxy.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

abstract public interface MeasurementInterceptor extends IInterface
{
	abstract public void interceptEvent(String origin, String name, Bundle params, long timestamp)
			throws RemoteException;

	abstract public static class Stub extends android.os.Binder implements unnamed.MeasurementInterceptor
	{
		static class Proxy implements unnamed.MeasurementInterceptor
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

			public void interceptEvent(String origin, String name, Bundle params, long timestamp)
					throws RemoteException
			{
				android.os.Parcel localParcel1 = android.os.Parcel.obtain();
				android.os.Parcel localParcel2 = android.os.Parcel.obtain();
				try
				{
					// The token written here is checked by enforceInterface in onTransact before
					// any field is read.
					localParcel1.writeInterfaceToken("com.google.android.gms.tagmanager.IMeasurementInterceptor");
					localParcel1.writeString(origin);
					localParcel1.writeString(name);
					// The int flag lets the Stub tell an absent Bundle from an empty one; a 0
					// makes it pass null.
					if (params != null)
					{
						localParcel1.writeInt(1);
						params.writeToParcel(localParcel1, 0);
					} else
					{
						localParcel1.writeInt(0);
					}
					localParcel1.writeLong(timestamp);
					// Code 2 must match the case label in onTransact; a flags value of 0 makes
					// this call wait for the reply.
					this.remote.transact(2, localParcel1, localParcel2, 0);
					// Surfaces as a local exception any exception the implementation raised
					// remotely.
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
			attachInterface(this, "com.google.android.gms.tagmanager.IMeasurementInterceptor");
		}

		public static unnamed.MeasurementInterceptor asInterface(IBinder binder)
		{
			MeasurementInterceptor localInterceptor;
			if (binder == null)
				localInterceptor = null;
			else {
				// queryLocalInterface finds the Stub only when the binder belongs to this process,
				// which avoids parceling for local calls.
				IInterface localIInterface = binder.queryLocalInterface("com.google.android.gms.tagmanager.IMeasurementInterceptor");
				if ((localIInterface != null) && ((localIInterface instanceof MeasurementInterceptor)))
					localInterceptor = (MeasurementInterceptor) localIInterface;
				else
					localInterceptor = new Proxy(binder);
			}
			return localInterceptor;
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
				case INTERFACE_TRANSACTION:
					// Replies with the descriptor so a caller can identify which interface this
					// binder implements.
					reply.writeString("com.google.android.gms.tagmanager.IMeasurementInterceptor");
					bool = true;
					break;
				case 2:
					data.enforceInterface("com.google.android.gms.tagmanager.IMeasurementInterceptor");
					String origin = data.readString();
					String name = data.readString();
					Bundle params;
					if (data.readInt() != 0)
					{
						// Read only when the flag is nonzero, mirroring the write in
						// Proxy.interceptEvent.
						params = Bundle.CREATOR.createFromParcel(data);
					} else
					{
						params = null;
					}
					long timestamp = data.readLong();
					interceptEvent(origin, name, params, timestamp);
					reply.writeNoException();
					bool = true;
			}
			return bool;
		}
	}
}
