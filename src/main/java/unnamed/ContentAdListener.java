package unnamed;

/**
 * Listener for loaded native content ads.
 */
public interface ContentAdListener
{
}
