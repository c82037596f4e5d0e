package unnamed;

import java.util.concurrent.Executor;

final class TaskImpl<TResult> extends Task<TResult>
{

    TaskImpl()
    {
        lock = new Object();
        listeners = new ListenerQueue<TResult>();
    }

    private void checkNotComplete()
    {
        Preconditions.checkState(!complete, "Task is already complete");
    }

    /**
     * Handles a listener added after completion. Without this check it would never run.
     */
    private void dispatchIfComplete()
    {
        synchronized(lock)
        {
            if(!complete)
                return;
        }
        listeners.drain(this);
    }

    public Task<TResult> addOnCompleteListener(Executor executor, OnCompleteListener<TResult> oncompletelistener)
    {
        listeners.add(new ExecutorCompleteListener<TResult>(executor, oncompletelistener));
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
            boolean flag;
            // A task that is not complete is never successful. A completed task is successful only
            // when there is no exception.
            if(complete && exception == null)
                flag = true;
            else
                flag = false;
            return flag;
        }
    }

    /**
     * A null exception is rejected, because a null exception would look the same as a success.
     */
    public void setException(Exception exception1)
    {
        Preconditions.checkNotNull(exception1, "Exception must not be null");
        synchronized(lock)
        {
            // A second completion throws IllegalStateException, and the first outcome is kept.
            checkNotComplete();
            complete = true;
            exception = exception1;
        }
        listeners.drain(this);
    }

    public void setResult(TResult obj)
    {
        synchronized(lock)
        {
            checkNotComplete();
            complete = true;
            result = obj;
        }
        // The drain runs after the lock is released, so listeners can call getException without
        // deadlocking.
        listeners.drain(this);
    }

    public boolean trySetException(Exception exception1)
    {
        boolean flag = true;
        Preconditions.checkNotNull(exception1, "Exception must not be null");
        synchronized(lock)
        {
            // Returns false without changing anything when the task is already complete, whether
            // by a result or by an exception.
            if(complete)
                return false;
            complete = true;
            exception = exception1;
        }
        listeners.drain(this);
        return flag;
    }

    private boolean complete;
    private Exception exception;
    private final ListenerQueue<TResult> listeners;
    private final Object lock;
    private TResult result;
}
