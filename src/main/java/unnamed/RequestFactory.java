package unnamed;

/**
 * Makes ad loading requests.
 */
public interface RequestFactory
{
}
