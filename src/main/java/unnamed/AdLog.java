package unnamed;

import android.util.Log;

/**
 * Log of the ads SDK's client side; writes under the same tag as AdsLog.
 */
public final class AdLog
{
	private AdLog()
	{
	}

	public static void warn(String message, Throwable error)
	{
		// Uses AdsLog.TAG, so these warnings and the service's share one logcat tag.
		Log.w(AdsLog.TAG, message, error);
	}
}
