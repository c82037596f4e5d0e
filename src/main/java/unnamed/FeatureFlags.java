package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Switches of the ads SDK's client side.
 */
public final class FeatureFlags
{
	/** Whether signals are gathered with the application context instead of the given one. */
	public static final AtomicReference<Boolean> USE_APPLICATION_CONTEXT = new AtomicReference<Boolean>(true);
	/** Whether an unbundled client has its signals debugging turned off. */
	public static final AtomicReference<Boolean> SIGNALS_CHECK_BUNDLED = new AtomicReference<Boolean>(true);
	/** Whether signals debugging is turned off for every client. */
	public static final AtomicReference<Boolean> SIGNALS_DEBUG_DISABLED = new AtomicReference<Boolean>(false);

	/**
	 * Only static flags live here, so it is never instantiated. The AtomicReferences let one
	 * thread flip a flag and others see it.
	 */
	private FeatureFlags()
	{
	}
}
