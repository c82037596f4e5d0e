package unnamed;

/**
 * Listener for clicks on native custom template ads.
 */
public interface CustomClickListener
{
}
