package unnamed;

/**
 * Listener for loaded native app install ads.
 */
public interface InstallAdListener
{
}
