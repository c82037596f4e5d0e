/*
 * Binder interface with a single call that hands over a CastSession, a MeasurementProxy and a
 * ServiceCallback, and gets back a TagManagerService. Proxy flattens each argument to its binder,
 * sends transaction 1, and rebuilds the returned binder with TagManagerService.Stub.asInterface.
 * Stub reverses those steps: it wraps the three incoming binders, calls getService, and writes the
 * produced service's binder into the reply. The three binders must be written and read in the same
 * order.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

abstract public interface TagManagerServiceProvider extends IInterface
{
	abstract public unnamed.TagManagerService getService(unnamed.CastSession session, unnamed.MeasurementProxy measurementProxy, unnamed.ServiceCallback callback)
			throws android.os.RemoteException;

	abstract public static class Stub extends Binder implements unnamed.TagManagerServiceProvider
	{
		static class Proxy
				implements unnamed.TagManagerServiceProvider
		{

			private IBinder remote;

			public TagManagerService getService(CastSession session, MeasurementProxy measurementProxy, ServiceCallback callback)
					throws RemoteException
			{
				Parcel localParcel1 = android.os.Parcel.obtain();
				Parcel localParcel2 = android.os.Parcel.obtain();
				try
				{
					localParcel1.writeInterfaceToken("com.google.android.gms.tagmanager.ITagManagerServiceProvider");
					// One variable is reused for all three arguments. Each is reassigned before
					// its write, and a null argument is written as a null binder.
					IBinder localIBinder;
					if (session != null)
						localIBinder = session.asBinder();
					else
						localIBinder = null;
					localParcel1.writeStrongBinder(localIBinder);
					if (measurementProxy != null)
						localIBinder = measurementProxy.asBinder();
					else
						localIBinder = null;
					localParcel1.writeStrongBinder(localIBinder);
					if (callback != null)
						localIBinder = callback.asBinder();
					else
						localIBinder = null;
					localParcel1.writeStrongBinder(localIBinder);
					// flags 0 means a two-way call, so this blocks until the remote getService has
					// returned its reply.
					remote.transact(1, localParcel1, localParcel2, 0);
					localParcel2.readException();
					// A null binder yields null. A binder living in this process comes back as the
					// local object rather than a new Proxy.
					return unnamed.TagManagerService.Stub.asInterface(localParcel2.readStrongBinder());
				} finally
				{
					localParcel2.recycle();
					localParcel1.recycle();
				}
			}

			public IBinder asBinder()
			{
				return remote;
			}

			Proxy(IBinder remote)
			{
				this.remote = remote;
			}
		}


		public Stub()
		{
			attachInterface(this, "com.google.android.gms.tagmanager.ITagManagerServiceProvider");
		}

		public static TagManagerServiceProvider asInterface(IBinder binder)
		{
			TagManagerServiceProvider localProvider;
			if (binder == null)
				localProvider = null;
			else {
				// A local match is returned directly; any other binder is wrapped in a Proxy.
				IInterface localIInterface = binder.queryLocalInterface("com.google.android.gms.tagmanager.ITagManagerServiceProvider");
				if ((localIInterface != null) && ((localIInterface instanceof TagManagerServiceProvider)))
					localProvider = (TagManagerServiceProvider) localIInterface;
				else
					localProvider = new Proxy(binder);
			}
			return localProvider;
		}

		public IBinder asBinder()
		{
			return this;
		}

		public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
				throws RemoteException
		{
			boolean bool;
			IBinder localIBinder;
			switch (code)
			{
				default:
					bool = super.onTransact(code, data, reply, flags);
					break;

				case INTERFACE_TRANSACTION:
					reply.writeString("com.google.android.gms.tagmanager.ITagManagerServiceProvider");
					bool = true;
					break;

				case 1:
					data.enforceInterface("com.google.android.gms.tagmanager.ITagManagerServiceProvider");
					// Java evaluates the arguments left to right, so the three readStrongBinder
					// calls consume session, proxy and callback in the order Proxy writes them.
					TagManagerService service = getService(unnamed.CastSession.Stub.asInterface(data.readStrongBinder()), unnamed.MeasurementProxy.Stub.asInterface(data.readStrongBinder()), unnamed.ServiceCallback.Stub.asInterface(data.readStrongBinder()));
					reply.writeNoException();
					// A null service is sent as a null binder, which the Proxy side turns back
					// into null.
					if (service != null)
						localIBinder = service.asBinder();
					else
						localIBinder = null;
					reply.writeStrongBinder(localIBinder);
					bool = true;
					break;
			}
			return bool;
		}
	}
}
