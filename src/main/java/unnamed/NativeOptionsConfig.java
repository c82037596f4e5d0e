package unnamed;

/**
 * Options for the native ads a loader loads.
 */
public class NativeOptionsConfig
{
}
