/*
 * Checks SignalGenerator, which passes touch and motion events to a SignalSource built by
 * createDelegate. Events that arrive before the source exists are held and later reach it in
 * order, and signals come back empty when no source is built. Each test controls the source
 * through createDelegate. The second test blocks creation until three events are recorded, and the
 * third returns null. The fourth returns null and then installs a source by hand with setDelegate,
 * to check a touch from another thread while queued touches are being delivered.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SignalGeneratorTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * "client-1" is the prefix of every signal string from the default source, and the recorded
     * events follow it in brackets.
     */
    private final SignalInitParams params = new SignalInitParams(context, new SignalInitParams.ClientInfo("client-1", true));

    @Test
    public void givesTheSignalsOfItsSource() {
        SignalGenerator generator = new SignalGenerator(params);
        generator.recordTouch(1, 2, 3);
        assertEquals("client-1[touch 1,2,3]", generator.getSignals(context));
        // getViewSignals puts the given code and a colon before the same signal string.
        assertEquals("code:client-1[touch 1,2,3]", generator.getViewSignals(context, "code", null));
    }

    @Test
    public void eventsBeforeTheSourceIsBuiltInTheBackgroundAreReplayedInOrder() {
        final CountDownLatch recorded = new CountDownLatch(1);
        SignalGenerator generator = new SignalGenerator(params) {
            @Override
            protected SignalSource createDelegate(String clientId, Context context, boolean forDebugging) {
                try {
                    // Built on the main thread, this would wait out the timeout before any event.
                    assertTrue(recorded.await(5, TimeUnit.SECONDS));
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
                return super.createDelegate(clientId, context, forDebugging);
            }
        };
        generator.recordTouch(1, 2, 3);
        generator.recordMotionEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        generator.recordTouch(4, 5, 6);
        recorded.countDown();
        // The second call gives the same string, so the queued events were delivered to the source
        // once and not again.
        assertEquals("client-1[touch 1,2,3, motion 1, touch 4,5,6]", generator.getSignals(context));
        assertEquals("client-1[touch 1,2,3, motion 1, touch 4,5,6]", generator.getSignals(context));
    }

    @Test
    public void givesEmptySignalsWithoutASource() {
        SignalGenerator generator = new SignalGenerator(params) {
            @Override
            protected SignalSource createDelegate(String clientId, Context context, boolean forDebugging) {
                // With a null source, the recorded touch never shows up, and both signal calls
                // return an empty string.
                return null;
            }
        };
        generator.recordTouch(1, 2, 3);
        assertEquals("", generator.getSignals(context));
        assertEquals("", generator.getViewSignals(context, "code", null));
    }

    @Test
    public void aTouchOnAnotherThreadWaitsForTheQueueBeingReplayed() throws Exception {
        // Vector is used because the test thread and the extra thread both add verbs.
        final List<Integer> verbs = new Vector<>();
        final SignalGenerator[] generator = new SignalGenerator[1];
        final Thread[] other = new Thread[1];
        SignalSource source = new SignalSource() {
            @Override public String getSignals(Context context) { return ""; }
            @Override public String getViewSignals(Context context, String code, View view) { return ""; }
            @Override public void recordMotionEvent(MotionEvent event) { }
            @Override
            public void recordTouch(int verb, int baseChange, int userHistoryLength) {
                verbs.add(verb);
                // The first delivered touch starts a second thread that records touch 7, then
                // waits at most 500 ms for it. The bounded join keeps the test from hanging if
                // that thread has to wait for delivery to finish.
                if (other[0] == null) {
                    // While the queue is replayed, a touch on another thread flushes it too.
                    other[0] = new Thread(() -> generator[0].recordTouch(7, 0, 0));
                    other[0].start();
                    try {
                        other[0].join(500);
                    } catch (InterruptedException e) {
                        throw new AssertionError(e);
                    }
                }
            }
        };
        generator[0] = new SignalGenerator(params) {
            @Override
            protected SignalSource createDelegate(String clientId, Context context, boolean forDebugging) {
                return null;
            }
        };
        // awaitInit waits for createDelegate to return null. Touches 1 and 2 then arrive with no
        // source and are held until setDelegate installs one.
        generator[0].awaitInit();
        generator[0].recordTouch(1, 0, 0);
        generator[0].recordTouch(2, 0, 0);
        generator[0].setDelegate(source);
        generator[0].recordTouch(9, 0, 0);
        other[0].join();
        // Touch 7 may interleave with the others, so the verbs are sorted first. Each of 1, 2, 7
        // and 9 appearing exactly once shows no touch was lost or delivered twice.
        List<Integer> sorted = new ArrayList<>(verbs);
        Collections.sort(sorted);
        assertEquals(Arrays.asList(1, 2, 7, 9), sorted);
    }
}
