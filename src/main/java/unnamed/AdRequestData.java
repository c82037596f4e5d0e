package unnamed;

/**
 * A request to load an ad.
 */
public class AdRequestData
{
}
