/*
 * Tests Task and TaskCompletionSource with an executor that only queues runnables, so the test
 * decides when listeners run. Completing a task schedules each registered listener once on its
 * executor. After a source completes, its set methods throw IllegalStateException and its try
 * method returns false, leaving the first outcome in place. A listener added after completion is
 * scheduled once.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TaskTest {
    private final List<Runnable> queued = new ArrayList<>();
    /**
     * The executor appends each runnable to queued, and nothing runs until runQueued drains the
     * list.
     */
    private final Executor executor = queued::add;
    private final List<Task<String>> heard = new ArrayList<>();

    /**
     * Runnables are taken from the front, so they run in the order they were scheduled. Anything
     * queued while draining is run too.
     */
    private void runQueued() {
        while (!queued.isEmpty()) {
            queued.remove(0).run();
        }
    }

    @Test
    public void listenersRunOnceOnTheirExecutorWhenTheTaskCompletes() {
        TaskCompletionSource<String> source = new TaskCompletionSource<>();
        Task<String> task = source.getTask();
        // addOnCompleteListener returns the task, which allows chaining. The same listener
        // registered twice is heard twice.
        task.addOnCompleteListener(executor, heard::add).addOnCompleteListener(executor, heard::add);
        assertTrue(queued.isEmpty());
        assertFalse(task.isSuccessful());

        source.setResult("done");
        // setResult only schedules the listeners, and heard stays empty until the queue is
        // drained.
        assertEquals(2, queued.size());
        assertTrue(heard.isEmpty());
        runQueued();
        assertEquals(2, heard.size());
        assertSame(task, heard.get(0));
        assertTrue(task.isSuccessful());
        assertNull(task.getException());
    }

    @Test
    public void secondCompletionThrowsAndTheFirstOutcomeStays() {
        TaskCompletionSource<String> source = new TaskCompletionSource<>();
        source.getTask().addOnCompleteListener(executor, heard::add);
        source.setResult("first");
        try {
            // A second completion throws, and trySetException returns false. The task stays
            // successful with no exception, and the listener is heard once.
            source.setException(new Exception("second"));
            fail();
        } catch (IllegalStateException expected) {
        }
        assertFalse(source.trySetException(new Exception("third")));
        runQueued();
        assertEquals(1, heard.size());
        assertTrue(source.getTask().isSuccessful());
        assertNull(source.getTask().getException());

        TaskCompletionSource<String> failed = new TaskCompletionSource<>();
        Exception cause = new Exception("first");
        // In the reverse order, an exception completes the task first, and setResult then throws.
        // The task stays failed with the original cause.
        assertTrue(failed.trySetException(cause));
        try {
            failed.setResult("second");
            fail();
        } catch (IllegalStateException expected) {
        }
        assertFalse(failed.getTask().isSuccessful());
        assertSame(cause, failed.getTask().getException());
    }

    @Test
    public void listenerAddedAfterCompletionRunsOnce() {
        TaskCompletionSource<String> source = new TaskCompletionSource<>();
        Exception cause = new Exception("failed");
        source.setException(cause);
        // A listener added after failure is queued, and it sees the task carrying the original
        // cause.
        source.getTask().addOnCompleteListener(executor, heard::add);
        runQueued();
        assertEquals(1, heard.size());
        assertSame(cause, heard.get(0).getException());

        // Draining after adding a second listener leaves heard at one, so the earlier listener
        // does not run again.
        source.getTask().addOnCompleteListener(executor, task -> { });
        runQueued();
        assertEquals(1, heard.size());
    }
}
