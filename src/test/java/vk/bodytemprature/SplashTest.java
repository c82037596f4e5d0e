/*
 * Exercises Splash against a local AppListServer, started once for the class and serving
 * stubs/applist. Before each test the static lists are emptied and the device goes online. start
 * builds a Splash and drops the activities it launched during setup, so later checks see only what
 * the test triggers. List loads run over a real socket off the main thread, so waitFor pumps the
 * main looper until a condition holds. The tests cover loading and saving the list, the offline
 * fallback, the connectivity retry, clicks, the native ad, permission requests and the one-time gm
 * request.
 */
package vk.bodytemprature;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import applist.AppListServer;

import com.facebook.ads.NativeAd;
import com.google.gson.Gson;

import java.io.File;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppUtils;
import unnamed.ImageItem;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    private static AppListServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // The port comes from AppUtils.server, so the app's requests reach this server; the folder
        // path is relative to the working directory.
        server = new AppListServer(new File("stubs/applist"), new URL(AppUtils.server).getPort());
        server.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void clearLists() {
        Splash.appList.clear();
        Splash.gridList.clear();
        Network.setOnline(true);
    }

    private static Splash start() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // Drops whatever Splash started during creation.
        shadowOf(splash).clearNextStartedActivities();
        return splash;
    }

    private static ViewGroup grid(Splash splash) {
        return (ViewGroup) splash.findViewById(R.id.gridview);
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Each pass idles the main looper so results posted from background threads can run, then
        // sleeps 20 ms; after 10000 ms the final assert fails the test.
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    private static ImageItem item(String name) {
        ImageItem item = new ImageItem();
        item.setName(name);
        item.setLink("market://details?id=" + name);
        item.setAccountLink("market://search?q=" + name);
        // A null icon link means the grid fetches no icon.
        item.setIconLink(null);
        return item;
    }

    private static void save(String key, ImageItem... items) {
        ArrayList<ImageItem> list = new ArrayList<>(java.util.Arrays.asList(items));
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(key, new Gson().toJson(list)).commit();
    }

    private static String viewed(Splash splash) {
        Intent intent = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    @Test
    public void loadsTheAppListIntoTheGridSplitAtTenAndSavesIt() throws Exception {
        Splash splash = start();
        waitFor(() -> grid(splash).getChildCount() > 0);
        // The served list ends up as ten entries in appList, all shown in the grid, and two in
        // gridList; each part is saved under its own key and read back through loadAppList.
        assertEquals(10, Splash.appList.size());
        assertEquals(2, Splash.gridList.size());
        assertEquals(10, grid(splash).getChildCount());
        assertEquals(Splash.appList.get(0).getTitle(), ((TextView) grid(splash).getChildAt(0).findViewById(R.id.title_editor)).getText());
        assertEquals(10, Splash.loadAppList(splash, Splash.appListPrefKey).size());
        assertEquals(2, Splash.loadAppList(splash, Splash.appGridPrefKey).size());
    }

    @Test
    public void offlineShowsTheSavedListOrNothing() {
        Network.setOnline(false);
        assertEquals(0, grid(start()).getChildCount());
        // When nothing is saved, loadAppList gives null, not an empty list.
        assertNull(Splash.loadAppList(RuntimeEnvironment.getApplication(), Splash.appListPrefKey));

        save(Splash.appListPrefKey, item("saved"));
        Splash splash = start();
        assertEquals(1, grid(splash).getChildCount());
        // Offline, the saved list fills the grid but is not copied into Splash.appList.
        assertTrue(Splash.appList.isEmpty());
    }

    @Test
    public void networkReceiverRetriesAfterFourSecondsUntilDestroyed() throws Exception {
        Network.setOnline(false);
        ActivityController<Splash> controller = Robolectric.buildActivity(Splash.class).setup();
        Splash splash = controller.get();
        Network.setOnline(true);
        // Once online, a connectivity broadcast schedules a retry 4000 ms later: at 3900 ms
        // nothing is loaded, and at 4000 ms the load starts and brings ten entries.
        splash.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3900));
        assertTrue(Splash.appList.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        waitFor(() -> Splash.appList.size() == 10);
        controller.destroy();
        // After destroy no receiver for the action remains registered.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication())
                .getReceiversForIntent(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)).isEmpty());
    }

    @Test
    public void gridClickOpensTheAppLinkOrToastsOffline() {
        Splash.appList.add(item("one"));
        Splash.appList.add(item("two"));
        Splash splash = start();
        // The click opens the link of the tapped child's position, so the second child opens
        // "two".
        grid(splash).getChildAt(1).performClick();
        assertEquals("market://details?id=two", viewed(splash));

        Network.setOnline(false);
        grid(splash).getChildAt(1).performClick();
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertEquals("Start Internet Connection", ShadowToast.getTextOfLatestToast());

        // Started offline, the grid shows the saved list; a tap once online opens its link.
        Splash.appList.clear();
        save(Splash.appListPrefKey, item("saved"));
        Splash saved = start();
        Network.setOnline(true);
        grid(saved).getChildAt(0).performClick();
        assertEquals("market://details?id=saved", viewed(saved));
    }

    @Test
    public void loadedNativeAdIsInflatedIntoTheAdLayout() {
        // Without deliverNext the native ad reports no fill: the loading layout stays and the ad
        // layout is empty.
        Splash noAd = start();
        assertEquals(View.VISIBLE, noAd.findViewById(R.id.loading_layout).getVisibility());
        assertEquals(0, ((ViewGroup) noAd.findViewById(R.id.ad_layout)).getChildCount());

        // deliverNext queues one ad for the next loadAd, so only the Splash started next receives
        // it.
        NativeAd.deliverNext("Ad title", "Ad body", "Install", "Liked by friends", null);
        Splash splash = start();
        assertEquals(View.GONE, splash.findViewById(R.id.loading_layout).getVisibility());
        View adLayout = splash.findViewById(R.id.ad_layout);
        assertEquals("Ad title", ((TextView) adLayout.findViewById(R.id.native_ad_title)).getText());
        assertEquals("Install", ((TextView) adLayout.findViewById(R.id.native_ad_call_to_action)).getText());
        // One child in ad_choices_container shows that an AdChoicesView was added.
        assertEquals(1, ((ViewGroup) adLayout.findViewById(R.id.ad_choices_container)).getChildCount());
    }

    @Test
    public void requestsThePermissionsAndToastsTheResult() {
        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        Splash splash = start();
        // All three permissions are requested in one call when setup runs.
        assertArrayEquals(permissions, shadowOf(splash).getLastRequestedPermission().requestedPermissions);
        splash.onRequestPermissionsResult(1, permissions, new int[] {0, 0, 0});
        assertEquals("Permission Granted", ShadowToast.getTextOfLatestToast());
        // 0 is PERMISSION_GRANTED and -1 PERMISSION_DENIED, so a single denial in the results
        // gives the denied toast.
        splash.onRequestPermissionsResult(1, permissions, new int[] {0, -1, 0});
        assertEquals("Permission Denied", ShadowToast.getTextOfLatestToast());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        Splash granted = start();
        // With all three already granted no request is made, and a toast says so.
        assertNull(shadowOf(granted).getLastRequestedPermission());
        assertEquals("All Permissions Granted Successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void firstRunSendsTheGmRequestOnceOnline() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Network.setOnline(false);
        start();
        // Offline, the first run stores "gm" as "0" and sends nothing.
        assertEquals("0", context.getSharedPreferences(AppUtils.prefsName, 0).getString("gm", null));

        // The server and its counter are shared by the whole class, so the count is taken relative
        // to its value here.
        int sent = server.getGmRequests();
        Network.setOnline(true);
        start();
        // Online, the flag becomes "1" and exactly one request arrives; the third start then waits
        // 200 ms so any extra request would show up in the count.
        assertEquals("1", context.getSharedPreferences(AppUtils.prefsName, 0).getString("gm", null));
        waitFor(() -> server.getGmRequests() == sent + 1);
        start();
        Thread.sleep(200);
        assertEquals(sent + 1, server.getGmRequests());
    }

    @Test
    public void linksOpenTheirPagesOrToastOffline() {
        Splash.appList.add(item("first"));
        Splash splash = start();
        splash.findViewById(R.id.rate_text).performClick();
        // rate_text and more_apps_lay open fixed AppUtils addresses, while featured_app_lay opens
        // the account link of the first appList item.
        assertEquals(AppUtils.marketUrl, viewed(splash));
        splash.findViewById(R.id.more_apps_lay).performClick();
        assertEquals(AppUtils.moreAppsUrl, viewed(splash));
        splash.findViewById(R.id.featured_app_lay).performClick();
        assertEquals("market://search?q=first", viewed(splash));

        splash.findViewById(R.id.language_layout).performClick();
        // language_layout opens MainActivity, and back opens Exit with CLEAR_TOP rather than
        // finishing.
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        splash.onBackPressed();
        Intent exit = shadowOf(splash).getNextStartedActivity();
        assertEquals(Exit.class.getName(), exit.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, exit.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);

        Network.setOnline(false);
        for (int id : new int[] {R.id.rate_text, R.id.more_apps_lay, R.id.featured_app_lay}) {
            // Resetting before each click ensures the toast checked comes from that click; only
            // its prefix is compared.
            ShadowToast.reset();
            splash.findViewById(id).performClick();
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("No Internet Con"));
        }
        // None of the three offline clicks started an activity.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
