/*
 * Abstract read side of an asynchronous result: callers check success, read the failure exception,
 * and register completion listeners.
 */
package unnamed;

import java.util.concurrent.Executor;

abstract public class Task<TResult>
{

    public Task()
    {
    }

    public Task<TResult> addOnCompleteListener(Executor executor, OnCompleteListener<TResult> listener)
    {
        throw new UnsupportedOperationException("addOnCompleteListener is not implemented");
    }

    public abstract Exception getException();

    public abstract boolean isSuccessful();
}
