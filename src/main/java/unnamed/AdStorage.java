package unnamed;

/**
 * Keeps track of stored ads.
 */
public interface AdStorage
{
}
