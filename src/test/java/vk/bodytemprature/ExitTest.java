/*
 * Drives the Exit activity in Robolectric under a faked network state and checks its banner, its
 * app grid and its buttons. Each test empties Splash's static lists, then opens a fresh Exit
 * through start, which sets connectivity before setup. The grid takes Splash.gridList when it
 * holds items and otherwise the JSON list saved under Splash.appGridPrefKey, which store writes
 * with Gson.
 */
package vk.bodytemprature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.facebook.ads.AdView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.ImageItem;

@RunWith(RobolectricTestRunner.class)
public class ExitTest {

    /**
     * Splash.appList and Splash.gridList are static and outlive every activity, so an item added
     * in one test would otherwise reach the next test's Exit.
     */
    @Before
    public void clearLists() {
        Splash.appList.clear();
        Splash.gridList.clear();
    }

    /**
     * Connectivity is set before setup so that onCreate already sees it; the banner checks depend
     * on the state at creation.
     */
    private static Exit start(boolean online) {
        Network.setOnline(online);
        return Robolectric.buildActivity(Exit.class).setup().get();
    }

    private static ImageItem item(String name) {
        ImageItem item = new ImageItem();
        item.setName(name);
        item.setLink("market://details?id=" + name);
        return item;
    }

    /**
     * commit writes synchronously, so the Exit started next already finds the list.
     */
    private static void store(ImageItem... items) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString(
                Splash.appGridPrefKey, new Gson().toJson(new ArrayList<>(Arrays.asList(items)))).commit();
    }

    private static GridView grid(Exit exit) {
        return (GridView) exit.findViewById(R.id.gridview);
    }

    @Test
    public void showsTheBannerOnlyOnline() {
        ViewGroup online = (ViewGroup) start(true).findViewById(R.id.exitAdLayout);
        assertEquals(View.VISIBLE, online.getVisibility());
        assertTrue(online.getChildAt(0) instanceof AdView);
        ViewGroup offline = (ViewGroup) start(false).findViewById(R.id.exitAdLayout);
        assertEquals(View.GONE, offline.getVisibility());
        assertEquals(0, offline.getChildCount());
    }

    @Test
    public void gridShowsTheGridListOrTheStoredOne() {
        // With nothing saved and both lists empty, no adapter is set at all rather than an empty
        // one.
        assertNull(grid(start(true)).getAdapter());
        store(item("a"), item("b"), item("c"));
        assertEquals(3, grid(start(true)).getAdapter().getCount());
        Splash.gridList.add(item("memory"));
        // Three items are still saved, but the single in-memory item wins, so the count drops from
        // 3 to 1.
        assertEquals(1, grid(start(true)).getAdapter().getCount());
    }

    @Test
    public void gridClickOpensTheLinkOrToastsOffline() {
        store(item("stored"));
        Exit stored = start(true);
        // A null view with position 0 and id 0 is enough to reach the grid's item click listener.
        grid(stored).performItemClick(null, 0, 0);
        assertEquals("market://details?id=stored", shadowOf(stored).getNextStartedActivity().getDataString());

        Splash.gridList.add(item("memory"));
        Exit exit = start(true);
        grid(exit).performItemClick(null, 0, 0);
        assertEquals("market://details?id=memory", shadowOf(exit).getNextStartedActivity().getDataString());
        // Connectivity changes on the running activity, so the click reads the network when it
        // happens: offline it starts nothing and shows a toast.
        Network.setOnline(false);
        grid(exit).performItemClick(null, 0, 0);
        assertNull(shadowOf(exit).getNextStartedActivity());
        assertEquals("Start Internet Connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void buttonsCloseGoHomeOrOpenTheFirstStorePage() {
        Splash.appList.add(item("first"));
        Exit exit = start(true);
        // A back press leaves the screen open; only the exit button finishes it.
        exit.onBackPressed();
        assertFalse(exit.isFinishing());
        exit.findViewById(R.id.exitWindowCustomLayout).performClick();
        assertEquals("market://details?id=first", shadowOf(exit).getNextStartedActivity().getDataString());
        exit.findViewById(R.id.homeButton).performClick();
        Intent home = shadowOf(exit).getNextStartedActivity();
        assertEquals(Splash.class.getName(), home.getComponent().getClassName());
        // Masking with CLEAR_TOP checks that the flag is set, whatever other flags come with it.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);

        Exit closing = start(false);
        closing.findViewById(R.id.exitWindowCustomLayout).performClick();
        assertEquals("No Internet Connection Available", ShadowToast.getTextOfLatestToast());
        closing.findViewById(R.id.exitButton).performClick();
        assertTrue(closing.isFinishing());
        // Robolectric gives each test a fresh application, so the first broadcast recorded here is
        // the one the exit button sent.
        assertEquals("ACTION_CLOSE", shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());
    }
}
