package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Binder interface of an ad loader: loads ads for a request and reports the last load.
 */
public interface AdLoaderApi extends IInterface
{
	void loadAd(AdRequestData request);

	boolean isLoaded();

	String getAdapterName();

	/** Base of the loader that lives in this process. */
	abstract class Stub extends Binder implements AdLoaderApi
	{
		/**
		 * Being a Binder itself, the in-process stub is its own binder.
		 */
		@Override
		public IBinder asBinder()
		{
			return this;
		}
	}
}
