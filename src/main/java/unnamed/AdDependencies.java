package unnamed;

/**
 * Dependencies required for creating or loading an ad.
 *
 * @hide
 */
@SdkClass
public class AdDependencies
{
	/** Used to construct loading requests. */
	public final RequestFactory requestFactory;
	/** Used to keep track of ad storage. */
	public final AdStorage adStorage;
	/** Used to send internal logs. */
	public final EventLogger eventLogger;
	/** Used to get current time. */
	public final AdClock clock;

	/**
	 * Creates a bundle of ad dependencies.
	 *
	 * @param requestFactory - used to construct loading requests
	 * @param adStorage - used to keep track of ad storage
	 * @param eventLogger - used to send internal logs
	 * @param clock - used to get current time
	 */
	public AdDependencies(RequestFactory requestFactory, AdStorage adStorage, EventLogger eventLogger, AdClock clock)
	{
		// Fields are assigned as given with no null check; a null here surfaces only when the ad
		// code uses that dependency.
		this.requestFactory = requestFactory;
		this.adStorage = adStorage;
		this.eventLogger = eventLogger;
		this.clock = clock;
	}

	/**
	 * Returns a bundle of default value dependencies.
	 */
	public static AdDependencies createDefault()
	{
		// Each call builds a fresh set of default collaborators, so two ads created this way share
		// no storage, logger or clock instance.
		return new AdDependencies(
			new DefaultRequestFactory(),
			new DefaultAdStorage(),
			new DefaultEventLogger(),
			new DefaultAdClock()
		);
	}
}
