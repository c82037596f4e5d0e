package unnamed;

/**
 * Default event logger of AdDependencies.
 */
public class DefaultEventLogger implements EventLogger
{
}
