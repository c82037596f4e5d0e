/*
 * Checks that Mood_Select shows one entry of R.array.mooducters in the chances view with a
 * typeface set, that tryAgain returns to MainActivity with CLEAR_TOP, and that its ad bar loads
 * only online.
 */
package vk.bodytemprature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.NativeExpressAdView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Mood_SelectTest {

    private static Mood_Select start(boolean online) {
        Network.setOnline(online);
        return Robolectric.buildActivity(Mood_Select.class).setup().get();
    }

    @Test
    public void showsOneResultAndTryAgainReturnsToMeasuring() {
        Mood_Select activity = start(true);
        TextView result = (TextView) activity.findViewById(R.id.chances);
        // The check accepts any entry of the array, so it holds whichever one is shown.
        assertTrue(Arrays.asList(activity.getResources().getStringArray(R.array.mooducters)).contains(result.getText().toString()));
        assertNotNull(result.getTypeface());

        activity.findViewById(R.id.tryAgain).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // Masking keeps the check true whatever other flags the intent carries.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    @Test
    public void adBarLoadsOnlyOnline() {
        Mood_Select online = start(true);
        assertEquals(View.VISIBLE, online.findViewById(R.id.moodAdBar).getVisibility());
        // Online, the ad view records a load request and the bar is visible; offline no request is
        // made and the bar is gone.
        assertNotNull(((NativeExpressAdView) online.findViewById(R.id.bannerLayout)).getLastRequest());

        Mood_Select offline = start(false);
        assertEquals(View.GONE, offline.findViewById(R.id.moodAdBar).getVisibility());
        assertNull(((NativeExpressAdView) offline.findViewById(R.id.bannerLayout)).getLastRequest());
    }
}
