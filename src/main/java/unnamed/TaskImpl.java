/*
 * Concrete task whose state (a complete flag plus an exception or a result) is guarded by lock and
 * can be set once. Each setter updates state under the lock and then drains the listener queue
 * outside it. addOnCompleteListener drains as well when the task is already complete, so a
 * listener fires whether it was added before or after completion.
 */
package unnamed;

import java.util.concurrent.Executor;

final class TaskImpl<TResult> extends Task<TResult>
{

    TaskImpl()
    {
        lock = new Object();
        listeners = new ListenerQueue<>();
    }

    private void checkNotComplete()
    {
        // setResult and setException throw through Preconditions on a second completion, whereas
        // trySetException returns false instead.
        Preconditions.checkState(!complete, "Task is already complete");
    }

    private void dispatchIfComplete()
    {
        synchronized(lock)
        {
            if(!complete)
                return;
        }
        // Draining outside the lock keeps listener code from running while task state is locked.
        listeners.drain(this);
    }

    public Task<TResult> addOnCompleteListener(Executor executor, OnCompleteListener<TResult> listener)
    {
        listeners.add(new ExecutorCompleteListener<>(executor, listener));
        dispatchIfComplete();
        return this;
    }

    public Exception getException()
    {
        synchronized(lock)
        {
            return exception;
        }
    }

    public boolean isSuccessful()
    {
        synchronized(lock)
        {
            // Only the exception decides success, so setResult(null) still reports true, while an
            // incomplete task reports false.
            return complete && exception == null;
        }
    }

    public void setException(Exception exception)
    {
        Preconditions.checkNotNull(exception, "Exception must not be null");
        synchronized(lock)
        {
            checkNotComplete();
            complete = true;
            this.exception = exception;
        }
        listeners.drain(this);
    }

    public void setResult(TResult result)
    {
        synchronized(lock)
        {
            checkNotComplete();
            complete = true;
            this.result = result;
        }
        listeners.drain(this);
    }

    public boolean trySetException(Exception exception)
    {
        Preconditions.checkNotNull(exception, "Exception must not be null");
        synchronized(lock)
        {
            if(complete)
                return false;
            complete = true;
            this.exception = exception;
        }
        listeners.drain(this);
        return true;
    }

    private boolean complete;
    private Exception exception;
    private final ListenerQueue<TResult> listeners;
    private final Object lock;
    private TResult result;
}
