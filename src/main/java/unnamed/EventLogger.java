package unnamed;

/**
 * Sends internal ad logs.
 */
public interface EventLogger
{
}
