package unnamed;

/**
 * Default clock of AdDependencies.
 */
public class DefaultAdClock implements AdClock
{
}
