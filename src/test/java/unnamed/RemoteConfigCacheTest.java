/*
 * Tests RemoteConfigCache obtained from AppServiceContainer. It stores serialized RemoteConfig
 * bytes with an etag, reads properties and event flags back, and reloads them through a second
 * container on the same application. A stored config's definitions are handed to the user store,
 * and the persisted copy holds none. Bytes that fail to parse are refused and leave the earlier
 * config, etag and stored bytes in place. Event checks also consult the allow-all sets in
 * ValidationUtils.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.protobuf.nano.MessageNano;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ConfigMessages.ConfigProperty;
import unnamed.ConfigMessages.EventFlag;
import unnamed.ConfigMessages.RemoteConfig;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigCacheTest {
    private AppServiceContainer container;
    private RemoteConfigCache cache;

    /**
     * Each test gets a fresh container built on Robolectric's application. The reload test relies
     * on a second container on that same application seeing what the first one stored.
     */
    @Before
    public void setUp() {
        container = new AppServiceContainer(RuntimeEnvironment.getApplication());
        cache = container.getRemoteConfigCache();
    }

    /**
     * Builds a version-7 config with one property k = v and one event flag for eventName, with the
     * given enabled value and flag set to true. It also carries one definition holding the bytes
     * {1, 2}, and the whole message is encoded with MessageNano.
     */
    private static byte[] config(String eventName, boolean enabled) {
        RemoteConfig config = new RemoteConfig();
        config.version = 7;
        config.gmpAppId = "1:app";
        ConfigProperty property = new ConfigProperty();
        property.key = "k";
        property.value = "v";
        config.properties = new ConfigProperty[] {property};
        EventFlag flag = new EventFlag();
        flag.name = eventName;
        flag.enabled = enabled;
        flag.flag = true;
        config.eventFlags = new EventFlag[] {flag};
        config.definitions = new byte[][] {{1, 2}};
        return MessageNano.toByteArray(config);
    }

    @Test
    public void storesConfigAndANewContainerLoadsItWithoutDefinitions() {
        // storeConfig returns true when the bytes parse. isEventEnabled reads the flag's enabled
        // value, while getFlag reads its separate flag field.
        assertTrue(cache.storeConfig("app", config("ev", true), "etag1"));
        assertEquals("v", cache.getProperty("app", "k"));
        assertTrue(cache.isEventEnabled("app", "ev"));
        assertTrue(cache.getFlag("app", "ev"));
        assertEquals("etag1", cache.getEtag("app"));
        // The definitions go to the user store under the app id as a list of byte arrays.
        assertArrayEquals(new byte[] {1, 2}, container.getUserStore().definitionsByAppId.get("app")[0]);
        cache.removeEtag("app");
        assertNull(cache.getEtag("app"));

        // A new container reads the persisted config. Version, app id, properties and event flags
        // come back, but definitions are empty.
        RemoteConfigCache reloaded = new AppServiceContainer(RuntimeEnvironment.getApplication()).getRemoteConfigCache();
        RemoteConfig stored = reloaded.getConfig("app");
        assertEquals(7, stored.version);
        assertEquals("1:app", stored.gmpAppId);
        assertEquals(0, stored.definitions.length);
        assertEquals("v", reloaded.getProperty("app", "k"));
        assertTrue(reloaded.isEventEnabled("app", "ev"));
        assertTrue(reloaded.getFlag("app", "ev"));
    }

    @Test
    public void refusesBytesThatDoNotParseAndKeepsWhatItHad() {
        cache.storeConfig("app", config("ev", true), "etag1");
        byte[] saved = container.getConfigStore().loadConfig("app");
        // A string field that claims 5 bytes where only 1 follows.
        assertFalse(cache.storeConfig("app", new byte[] {0x12, 0x05, 'x'}, "etag2"));
        // storeConfig returned false, and the etag, property, event state and persisted bytes all
        // match what the first store left.
        assertEquals("etag1", cache.getEtag("app"));
        assertEquals("v", cache.getProperty("app", "k"));
        assertTrue(cache.isEventEnabled("app", "ev"));
        assertArrayEquals(saved, container.getConfigStore().loadConfig("app"));
    }

    @Test
    public void appWithNothingStoredGivesNullAndFalse() {
        // For an app with nothing stored, lookups give null and both event checks give false.
        assertNull(cache.getConfig("none"));
        assertNull(cache.getProperty("none", "k"));
        assertFalse(cache.isEventEnabled("none", "ev"));
        assertFalse(cache.getFlag("none", "ev"));
    }

    @Test
    public void allowAllRulesEnableEventsOfTheirKindWhateverTheConfigSays() {
        // The null etag is accepted. The config explicitly disables "_internal", so it starts out
        // disabled.
        cache.storeConfig("app", config("_internal", false), null);
        assertFalse(cache.isEventEnabled("app", "_internal"));
        // Adding the app to the public allow-all set enables an event the config never lists, but
        // "_internal" stays off until the app is also in the internal set. An app absent from both
        // sets, such as "other", stays off.
        container.getValidationUtils().appsAllowingAllPublicEvents.add("app");
        assertTrue(cache.isEventEnabled("app", "unlisted"));
        assertFalse(cache.isEventEnabled("app", "_internal"));
        container.getValidationUtils().appsAllowingAllInternalEvents.add("app");
        assertTrue(cache.isEventEnabled("app", "_internal"));
        assertFalse(cache.isEventEnabled("other", "_internal"));
    }
}
