package unnamed;

/**
 * Gives the current time to the ad code.
 */
public interface AdClock
{
}
