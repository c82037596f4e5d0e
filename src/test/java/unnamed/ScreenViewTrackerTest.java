/*
 * Drives ScreenViewTracker through Robolectric activity lifecycles from a fresh
 * AppServiceContainer. Resuming an activity makes its screen current and pausing clears it. Each
 * change is offered to the registered callbacks and, unless one refuses, recorded in the
 * connection manager's sentScreens. Screen state saved into an activity's instance bundle comes
 * back in the recreated activity with the same id, name and class.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.measurement.AppMeasurement;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.ScreenViewTracker.ScreenState;

@RunWith(RobolectricTestRunner.class)
public class ScreenViewTrackerTest {
    private AppServiceContainer container;
    private ScreenViewTracker tracker;

    @Before
    public void setUp() {
        container = new AppServiceContainer(RuntimeEnvironment.getApplication());
        tracker = container.getScreenViewTracker();
    }

    @Test
    public void sendsEachScreenChangeInOrderThroughTheConnection() {
        List<AppMeasurement.ScreenInfo> asked = new ArrayList<>();
        // The lambda returns the result of List.add, which is true, so this callback records the
        // next screen and accepts the change.
        tracker.registerScreenChangeCallback((previous, next) -> asked.add(next));
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        ScreenState resumed = tracker.getCurrentScreen();
        // With no name set, the screen class comes from the activity's class name, here
        // "Activity". The current screen and the current screen state share the same id.
        assertEquals("Activity", resumed.screenClass);
        assertEquals(resumed.screenId, tracker.getCurrentScreenState().screenId);
        Bundle params = new Bundle();
        // putScreenParams writes the screen class under the key "_sc".
        ScreenViewTracker.putScreenParams(tracker.getCurrentScreenState(), params);
        assertEquals("Activity", params.getString("_sc"));

        // Pausing clears both views of the current screen and sends null as the second entry. The
        // callback count stays at one, so the move to no screen reaches the connection manager
        // without being offered to the callback.
        controller.pause();
        assertNull(tracker.getCurrentScreen());
        assertNull(tracker.getCurrentScreenState());
        List<AppMeasurement.ScreenInfo> sent = container.getConnectionManager().sentScreens;
        assertEquals(2, sent.size());
        assertEquals(resumed.screenId, sent.get(0).screenId);
        assertNull(sent.get(1));
        assertEquals(1, asked.size());
    }

    @Test
    public void anyCallbackCanRefuseTheChange() {
        // The first callback accepts and the second refuses. A single refusal is enough for
        // nothing to become current and nothing to be sent.
        tracker.registerScreenChangeCallback((previous, next) -> true);
        tracker.registerScreenChangeCallback((previous, next) -> false);
        Robolectric.buildActivity(Activity.class).setup();
        assertNull(tracker.getCurrentScreen());
        assertNull(tracker.getCurrentScreenState());
        assertTrue(container.getConnectionManager().sentScreens.isEmpty());
    }

    @Test
    public void savedScreenComesBackInTheRecreatedActivity() {
        container.startServices();
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        // getScreenState returns the activity's state object itself. The edits below are what
        // saveInstanceState writes into the bundle.
        ScreenState screen = tracker.getScreenState(controller.get());
        screen.screenName = "Home";
        screen.screenClass = "HomeScreen";
        Bundle saved = new Bundle();
        controller.saveInstanceState(saved).pause().stop().destroy();

        // The recreated activity starts from the saved bundle. Its current screen keeps the old
        // id, name and class, and the activity's own state shares that id.
        ActivityController<Activity> recreated = Robolectric.buildActivity(Activity.class).setup(saved);
        ScreenState restored = tracker.getCurrentScreen();
        assertEquals(screen.screenId, restored.screenId);
        assertEquals("Home", restored.screenName);
        assertEquals("HomeScreen", restored.screenClass);
        assertEquals(restored.screenId, tracker.getScreenState(recreated.get()).screenId);
    }
}
