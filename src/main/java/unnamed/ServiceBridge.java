package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Runs the work the components post, in order, on one worker thread. Flushing waits for the work
 * posted so far; clearing drops the work not yet started.
 */
class ServiceBridge extends InitializableComponent {

    private final BlockingQueue<Runnable> pendingTasks = new LinkedBlockingQueue<>();
    private ThreadPoolExecutor worker;
    private volatile Thread workerThread;

    ServiceBridge(AppServiceContainer container) {
        super(container);
    }

    @Override
    protected void onInitialize() {
        // One thread at most and an unbounded queue run the posted work in order on a single
        // worker.
        worker = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, pendingTasks, task -> {
            Thread thread = new Thread(task, "ServiceBridge");
            // A daemon thread does not keep the process from exiting.
            thread.setDaemon(true);
            // Kept so flushCaches can tell when it is called from the worker.
            workerThread = thread;
            return thread;
        });
    }

    void post(Runnable task) {
        checkInitialized();
        worker.execute(task);
    }

    /** Does nothing on the worker itself, where waiting for its own queue would never end. */
    @Override
    public void flushCaches() {
        if (Thread.currentThread() == workerThread) {
            return;
        }
        Barrier barrier = new Barrier();
        // The barrier runs after everything posted before it, so its latch opens once that work is
        // done.
        post(barrier);
        try {
            barrier.reached.await();
        } catch (InterruptedException e) {
            // An interrupt ends the wait early, and the flag is set again for the caller.
            Thread.currentThread().interrupt();
        }
    }

    /** Drops the posted work not yet started, releasing whoever waits in flushCaches. */
    @Override
    public void clearCaches() {
        List<Runnable> dropped = new ArrayList<>();
        pendingTasks.drainTo(dropped);
        for (Runnable task : dropped) {
            // Dropped tasks other than barriers are discarded without running.
            if (task instanceof Barrier) {
                task.run();
            }
        }
    }

    private static final class Barrier implements Runnable {
        final CountDownLatch reached = new CountDownLatch(1);

        @Override
        public void run() {
            reached.countDown();
        }
    }
}
