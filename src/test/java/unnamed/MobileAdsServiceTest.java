/*
 * Exercises MobileAdsServiceImpl against the fake services handed out by AdsServices, covering the
 * process-wide instance, one-time initialization, the debug menu, and the ad status and ad
 * inspector screens. Whether those two screens open depends on two preference flags. A subclass of
 * the service keeps the DebugMenu it builds so a test can inspect it. Warnings are read back from
 * the log under AdsLog.TAG. The launcher, initializer and context registry come from AdsServices,
 * so tests sample their counts before acting and assert on the change, not on absolute values.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MobileAdsServiceTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final AdsSettings settings = new AdsSettings("label-1");
    private final AdLauncher launcher = AdsServices.getAdLauncher();
    private DebugMenu menu;

    /**
     * Overriding createDebugMenu captures whatever the real factory builds. menu stays null until
     * a menu is actually created, which lets the debug menu test prove the two failing calls built
     * nothing.
     */
    private final MobileAdsServiceImpl service = new MobileAdsServiceImpl(context, settings) {
        @Override
        DebugMenu createDebugMenu(Context context) {
            return menu = super.createDebugMenu(context);
        }
    };

    /**
     * Returns the newest message under AdsLog.TAG, or null when that tag has no entries. Each
     * assertion therefore checks the last warning the service emitted.
     */
    private static String lastLog() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(AdsLog.TAG);
        return logs.isEmpty() ? null : logs.get(logs.size() - 1).msg;
    }

    /**
     * commit saves synchronously, so the service reads the new values on its very next call. In
     * these tests the first flag decides whether a screen opens at all, and the second decides
     * whether a close listener is attached.
     */
    private void setFlags(boolean openById, boolean openListener) {
        context.getSharedPreferences(AdsFlags.PREFERENCES, Context.MODE_PRIVATE).edit()
            .putBoolean("open_by_id_enabled", openById).putBoolean("open_listener_enabled", openListener).commit();
    }

    @Test
    public void oneInstancePerProcessWithVolumeUnsetUntilSet() {
        MobileAdsServiceImpl instance = MobileAdsServiceImpl.getOrCreateInstance(context, settings);
        // Passing different settings does not yield a new object once an instance exists. The
        // provider also hands out that same instance.
        assertSame(instance, MobileAdsServiceImpl.getOrCreateInstance(context, new AdsSettings("other")));
        assertSame(instance, MobileAdsServiceImpl.getInstance());
        assertSame(instance, new MobileAdsProvider().getMobileAds());

        // service is constructed directly rather than taken from getOrCreateInstance, so its
        // volume state starts fresh. It counts as unset until setVolume is called, and a volume of
        // 0f still counts as set.
        assertFalse(service.isVolumeSet());
        service.setVolume(0f);
        assertTrue(service.isVolumeSet());
    }

    @Test
    public void initializeRunsOnceAndWarnsAfter() {
        AdsInitializer initializer = AdsServices.getAdsInitializer();
        int before = initializer.initializations;
        int registered = AdsServices.getContextRegistry().contexts.size();
        // Calling initialize twice raises the initializer count by exactly one and registers the
        // context once. The second call only logs the "initialized already" warning.
        service.initialize();
        service.initialize();
        assertEquals(before + 1, initializer.initializations);
        assertSame(settings, initializer.settings);
        assertEquals(registered + 1, AdsServices.getContextRegistry().contexts.size());
        assertEquals("Mobile ads is initialized already.", lastLog());
    }

    @Test
    public void debugMenuShowsForAWrappedContextOnly() {
        // A null wrapper and a wrapper around a null context produce separate messages. In neither
        // case is a menu created.
        service.openDebugMenu(null, "unit-1");
        assertEquals("Wrapped context is null. Failed to open debug menu.", lastLog());
        service.openDebugMenu(ObjectWrappers.wrap(null), "unit-1");
        assertEquals("Context is null. Failed to open debug menu.", lastLog());
        assertNull(menu);

        service.openDebugMenu(ObjectWrappers.wrap(context), "unit-1");
        assertSame(context, menu.context);
        assertEquals("unit-1", menu.adUnitId);
        assertEquals("label-1", menu.label);
        assertTrue(menu.shown);
    }

    @Test
    public void adStatusRunsTheListenerOnTheExecutor() throws Exception {
        setFlags(true, true);
        final Thread[] ranOn = new Thread[1];
        final CountDownLatch ran = new CountDownLatch(1);
        service.openAdStatusWithListener("unit-2", ObjectWrappers.wrap(new Runnable() {
            @Override
            public void run() {
                ranOn[0] = Thread.currentThread();
                ran.countDown();
            }
        }));
        assertEquals("unit-2", launcher.adUnitId);
        assertSame(settings, launcher.settings);
        // Running the launcher's onClosed stands in for the screen closing. The listener must then
        // run within 5 seconds on a thread other than the test thread.
        launcher.onClosed.run();
        assertTrue(ran.await(5, TimeUnit.SECONDS));
        assertFalse(ranOn[0] == Thread.currentThread());

        // Opening the inspector replaces the launcher's recorded listener with null, so it opens
        // without a close listener.
        service.openAdInspector("unit-3");
        assertEquals("unit-3", launcher.adUnitId);
        assertNull(launcher.onClosed);
    }

    @Test
    public void flagsOffKeepTheScreensClosed() {
        setFlags(true, false);
        service.openAdStatusWithListener("unit-4", ObjectWrappers.wrap(null));
        assertEquals("unit-4", launcher.adUnitId);
        assertNull(launcher.onClosed);

        int opens = launcher.opens;
        // With only the first flag on, empty ad unit ids open nothing. With both flags off, real
        // ids open nothing either. launcher.opens stays the same across all four calls.
        service.openAdInspector("");
        service.openAdStatusWithListener("", null);
        setFlags(false, false);
        service.openAdInspector("unit-5");
        service.openAdStatusWithListener("unit-5", null);
        assertEquals(opens, launcher.opens);
    }
}
