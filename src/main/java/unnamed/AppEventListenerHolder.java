package unnamed;

/**
 * Listener for the app events an ad sends.
 */
public interface AppEventListenerHolder
{
}
