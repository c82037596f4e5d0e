package unnamed;

/**
 * Default request factory of AdDependencies.
 */
public class DefaultRequestFactory implements RequestFactory
{
}
