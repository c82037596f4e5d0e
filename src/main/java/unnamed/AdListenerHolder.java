package unnamed;

/**
 * Listener for the life cycle events of a loaded ad.
 */
public interface AdListenerHolder
{
}
