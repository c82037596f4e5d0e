/*
 * Gives one shared Handler that posts work to the main looper.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * The main thread's handler.
 */
public final class UiThread
{
	public static final Handler HANDLER = new Handler(Looper.getMainLooper());

	private UiThread()
	{
	}
}
