/*
 * Tests MainActivity's finger-hold reading on Robolectric's paused main looper, where time moves
 * only when a test idles it. Holding fingerView shows the pointer animation after 3000 ms and
 * opens Mood_Select 6000 ms later, counting one transition. Lifting the finger resets the screen
 * and stops the steps still pending. The banner is checked both online and offline.
 */
package vk.bodytemprature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static MainActivity start(boolean online) {
        Network.setOnline(online);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static void touch(MainActivity activity, int action) {
        // MotionEvent.obtain takes down time, event time, action, x, y and meta state; only the
        // action matters to fingerView.
        activity.findViewById(R.id.fingerView).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
    }

    private static String status(MainActivity activity) {
        return ((TextView) activity.findViewById(R.id.statusText)).getText().toString();
    }

    @Test
    public void showsTheBannerOnlyOnline() {
        ViewGroup banner = (ViewGroup) start(true).findViewById(R.id.bannerLayout);
        // Online, the first child of bannerLayout is an AdMob AdView set to AppUtils.adUnitId;
        // offline the layout stays empty.
        assertEquals(AppUtils.adUnitId, ((AdView) banner.getChildAt(0)).getAdUnitId());
        assertEquals(0, ((ViewGroup) start(false).findViewById(R.id.bannerLayout)).getChildCount());
    }

    @Test
    public void holdingTheFingerThroughTheReadingOpensTheResult() {
        MainActivity activity = start(true);
        touch(activity, MotionEvent.ACTION_DOWN);
        assertEquals("Calculating...", status(activity));
        // idleFor moves the looper clock forward and runs every task due in that span; the pointer
        // appears at the 3000 ms mark.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pointerImage).getVisibility());
        assertTrue(activity.findViewById(R.id.pointerImage).getAnimation() != null);
        // 3000 plus 6000 ms after the touch the result opens, and the transition counter in fresh
        // preferences reads 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6000));
        assertEquals(Mood_Select.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, activity.getSharedPreferences(AppUtils.prefsName, 0).getInt(AppUtils.transitionsKey, 0));
    }

    @Test
    public void liftingTheFingerResetsTheScreenAndStopsTheReading() {
        MainActivity late = start(true);
        touch(late, MotionEvent.ACTION_DOWN);
        // Stopping at 2999 ms lands just before the 3000 ms step; the loop then runs tasks one by
        // one until the result animation starts, so the lift lands mid-reading.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2999));
        while (late.findViewById(R.id.resultImage).getAnimation() == null) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        touch(late, MotionEvent.ACTION_UP);
        assertEquals(View.INVISIBLE, late.findViewById(R.id.resultImage).getVisibility());
        assertTrue(status(late).startsWith("Put your finger"));
        // Waiting the full 6000 ms starts nothing, which shows the lift cancelled the pending
        // steps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6000));
        assertNull(shadowOf(late).getNextStartedActivity());

        MainActivity early = start(true);
        touch(early, MotionEvent.ACTION_DOWN);
        // Lifting at once means that 3000 ms later neither the pointer nor the result animation
        // has appeared.
        touch(early, MotionEvent.ACTION_UP);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(View.INVISIBLE, early.findViewById(R.id.pointerImage).getVisibility());
        assertNull(early.findViewById(R.id.resultImage).getAnimation());
    }
}
