/*
 * Holds completion callbacks and runs them in insertion order, passing each one the task given to
 * drain. The queue is created on the first add. The running flag lets only one thread drain at a
 * time, and a listener added during a drain is picked up by that same loop.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.Queue;

class ListenerQueue<TResult>
{

    ListenerQueue()
    {
        lock = new Object();
    }

    public void add(CompleteListener<TResult> listener)
    {
        synchronized(lock)
        {
            if(queue == null)
                queue = new ArrayDeque<>();
            queue.add(listener);
        }
    }

    public void drain(Task<TResult> task)
    {
        synchronized(lock)
        {
            // another thread is already draining the queue
            if(queue == null || running)
                return;
            running = true;
        }
        do
        {
            CompleteListener<TResult> listener;
            synchronized(lock)
            {
                // Polling and clearing running inside one lock means an add that lands after the
                // empty poll is handled by the next drain call.
                listener = queue.poll();
                if(listener == null)
                {
                    running = false;
                    break;
                }
            }
            // Runs outside the lock so other threads can add listeners while this one executes.
            listener.onComplete(task);
        } while(true);
    }

    private final Object lock;
    private Queue<CompleteListener<TResult>> queue;
    private boolean running;
}
