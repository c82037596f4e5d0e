package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the ads' work off the main thread.
 */
public final class BackgroundTasks
{
	/**
	 * Cached pool: threads are made on demand, reused, and end after 60 seconds idle.
	 */
	static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

	private BackgroundTasks()
	{
	}

	public static void execute(Runnable task)
	{
		EXECUTOR.execute(task);
	}
}
