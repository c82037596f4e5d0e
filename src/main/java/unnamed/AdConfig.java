package unnamed;

/**
 * Settings an ad loader is made with.
 */
public class AdConfig
{
}
