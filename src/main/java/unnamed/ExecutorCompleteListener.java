/*
 * Wraps an OnCompleteListener so that completion is delivered through a supplied Executor, rather
 * than on the thread that completes the task.
 */
package unnamed;

import java.util.concurrent.Executor;

class ExecutorCompleteListener<TResult> implements CompleteListener<TResult>
{

    public ExecutorCompleteListener(Executor executor, OnCompleteListener<TResult> listener)
    {
        lock = new Object();
        this.executor = executor;
        this.listener = listener;
    }

    public void onComplete(final Task<TResult> task)
    {
        // Nothing is scheduled when there is no listener, and run() repeats the check under the
        // same lock before calling it.
        synchronized(lock)
        {
            if(listener == null)
                return;
        }
        executor.execute(new Runnable() {

            public void run()
            {
                synchronized(lock)
                {
                    if(listener != null)
                        listener.onComplete(task);
                }
            }
                });
    }


    private final Executor executor;
    private OnCompleteListener<TResult> listener;
    private final Object lock;


}
