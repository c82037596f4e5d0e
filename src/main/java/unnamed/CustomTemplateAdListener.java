package unnamed;

/**
 * Listener for loaded native custom template ads.
 */
public interface CustomTemplateAdListener
{
}
