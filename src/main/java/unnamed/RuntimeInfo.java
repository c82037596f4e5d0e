/*
 * A single shared instance answers whether the calling thread runs the main looper;
 * Preconditions.checkMainThread relies on it.
 */
package unnamed;

import android.os.Looper;

/**
 * Facts about the running process.
 */
public final class RuntimeInfo
{
	private static final RuntimeInfo instance = new RuntimeInfo();

	private RuntimeInfo()
	{
	}

	public static RuntimeInfo get()
	{
		return instance;
	}

	public boolean isMainThread()
	{
		return Looper.myLooper() == Looper.getMainLooper();
	}
}
