/*
 * Checks that AdLoaderBuilderImpl hands everything it collected to a new AdLoaderCore on every
 * loadAd, and that the loader answers isLoaded and getAdapterName from the newest core only. The
 * load helper drains the main looper before it reads AdLoaderCore.latest, so any work loadAd
 * posted to the main thread has run by then. It also checks that template ids are validated and
 * that signal source codes follow the listeners set.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdLoaderTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private AdLoaderBuilderImpl builder() {
        // Each test gets a fresh builder with unit id unit-1 and a 320x50 size; only the unit id
        // is checked afterwards.
        return new AdLoaderBuilderImpl(context, "unit-1", new AdSizeSpec(320, 50), new AdConfig(), AdDependencies.createDefault());
    }

    private AdLoaderCore load(AdLoaderApi loader, AdRequestData request) {
        loader.loadAd(request);
        shadowOf(Looper.getMainLooper()).idle();
        return AdLoaderCore.latest;
    }

    @Test
    public void loadAdHandsEverythingToANewCoreAndReportsTheLastCore() {
        AdLoaderBuilderImpl builder = builder();
        AdListenerHolder adListener = new AdListenerHolder() { };
        AppEventListenerHolder appEvents = new AppEventListenerHolder() { };
        ContentAdListener content = new ContentAdListener() { };
        InstallAdListener install = new InstallAdListener() { };
        CustomTemplateAdListener template = new CustomTemplateAdListener() { };
        CustomClickListener click = new CustomClickListener() { };
        NativeOptionsConfig options = new NativeOptionsConfig();
        builder.setAdListener(adListener);
        builder.setAppEventListener(appEvents);
        builder.setContentAdListener(content);
        builder.setInstallAdListener(install);
        builder.setNativeAdOptions(options);
        builder.addCustomTemplate("t1", template, click);
        AdLoaderApi loader = builder.build();
        AdRequestData request = new AdRequestData();

        AdLoaderCore core = load(loader, request);
        assertEquals("unit-1", core.adUnitId);
        assertSame(adListener, core.adListenerHolder);
        assertSame(appEvents, core.appEventListener);
        assertSame(content, core.contentAdListener);
        assertSame(install, core.installAdListener);
        assertSame(options, core.nativeOptions);
        assertSame(template, core.customTemplateListeners.get("t1"));
        assertSame(click, core.customClickListeners.get("t1"));
        // The listeners map to codes: install gives 1, content gives 2 and a custom template gives
        // 3. The codes come out as 1, 2, 3 even though the setters were called in the order
        // content, install, template.
        assertEquals(Arrays.asList("1", "2", "3"), core.signalSources);
        assertSame(request, core.request);

        // The core's fields are set directly, so the loader must read them live from the current
        // core rather than copy them at load time.
        core.loaded = true;
        core.adapterName = "Adapter";
        assertTrue(loader.isLoaded());
        assertEquals("Adapter", loader.getAdapterName());

        // Loading again builds a new core, so the loaded flag and adapter name set on the old core
        // are no longer reported.
        AdLoaderCore next = load(loader, request);
        assertNotSame(core, next);
        assertFalse(loader.isLoaded());
        assertNull(loader.getAdapterName());

        // Each createDefault call builds its own request factory, storage, logger and clock, so
        // two loaders never share them.
        AdDependencies one = AdDependencies.createDefault();
        AdDependencies two = AdDependencies.createDefault();
        assertNotSame(one.requestFactory, two.requestFactory);
        assertNotSame(one.adStorage, two.adStorage);
        assertNotSame(one.eventLogger, two.eventLogger);
        assertNotSame(one.clock, two.clock);
    }

    @Test
    public void emptyTemplateIdIsRefused() {
        AdLoaderBuilderImpl builder = builder();
        // Both the empty and the null id must throw IllegalArgumentException; the listeners are
        // null, so only the id is under test.
        for (String id : new String[] {"", null}) {
            try {
                builder.addCustomTemplate(id, null, null);
                fail("accepted template id " + id);
            } catch (IllegalArgumentException expected) {
            }
        }
    }

    @Test
    public void signalSourceCodesFollowTheListenersGiven() {
        AdLoaderBuilderImpl builder = builder();
        builder.setContentAdListener(new ContentAdListener() { });
        // A null request is accepted, and with only a content listener the codes are just 2.
        assertEquals(Collections.singletonList("2"), load(builder.build(), null).signalSources);

        builder = builder();
        builder.setInstallAdListener(new InstallAdListener() { });
        builder.addCustomTemplate("t", null, null);
        // An install listener plus a template gives 1 and 3, without 2.
        assertEquals(Arrays.asList("1", "3"), load(builder.build(), null).signalSources);
    }
}
