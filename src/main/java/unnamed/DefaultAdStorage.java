package unnamed;

/**
 * Default ad storage of AdDependencies.
 */
public class DefaultAdStorage implements AdStorage
{
}
