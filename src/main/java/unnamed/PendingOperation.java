package unnamed;

/**
 * Pending handle of an operation whose result comes later.
 */
public interface PendingOperation<R>
{
}
