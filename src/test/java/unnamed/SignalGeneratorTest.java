package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.MotionEvent;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SignalGeneratorTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final SignalInitParams params = new SignalInitParams(context, new SignalInitParams.ClientInfo("client-1", true));

    @Test
    public void givesTheSignalsOfItsSource() {
        SignalGenerator generator = new SignalGenerator(params);
        generator.recordTouch(1, 2, 3);
        assertEquals("client-1[touch 1,2,3]", generator.getSignals(context));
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
        assertEquals("client-1[touch 1,2,3, motion 1, touch 4,5,6]", generator.getSignals(context));
        assertEquals("client-1[touch 1,2,3, motion 1, touch 4,5,6]", generator.getSignals(context));
    }

    @Test
    public void givesEmptySignalsWithoutASource() {
        SignalGenerator generator = new SignalGenerator(params) {
            @Override
            protected SignalSource createDelegate(String clientId, Context context, boolean forDebugging) {
                return null;
            }
        };
        generator.recordTouch(1, 2, 3);
        assertEquals("", generator.getSignals(context));
        assertEquals("", generator.getViewSignals(context, "code", null));
    }
}
