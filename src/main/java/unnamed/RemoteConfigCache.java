/*
 * Keeps each app's remote configuration in memory, decoded from protobuf bytes held by the config
 * store. Reads go through ensureLoaded, which fills five app-keyed maps (message, properties,
 * event-enabled, event flags, etag) on first use. storeConfig parses new bytes, refreshes those
 * maps, hands definitions to the user store and persists a reduced copy. The component must be
 * initialized first, since the loading paths call checkInitialized.
 */
package unnamed;

import android.support.v4.util.ArrayMap;

import com.google.android.gms.measurement.AppMeasurement;

import java.io.IOException;
import java.util.Map;

import unnamed.ConfigMessages.ConfigProperty;
import unnamed.ConfigMessages.EventFlag;
import unnamed.ConfigMessages.RemoteConfig;

public class RemoteConfigCache
        extends InitializableComponent {

    /**
     * Derived views keyed by app ID, rebuilt whenever that app's entry in configs changes.
     */
    private final Map<String, Map<String, String>> parsedProperties =
            new ArrayMap<>();
    private final Map<String, Map<String, Boolean>> eventEnabled =
            new ArrayMap<>();
    private final Map<String, Map<String, Boolean>> eventFlags =
            new ArrayMap<>();
    /**
     * A null entry (no stored bytes, or unparseable bytes) looks the same to ensureLoaded as a
     * missing one, so that app is re-read from the store on each access.
     */
    private final Map<String, RemoteConfig> configs =
            new ArrayMap<>();
    /**
     * Etag from the last storeConfig; loading from the store resets it to null.
     */
    private final Map<String, String> configEtags =
            new ArrayMap<>();

    RemoteConfigCache(AppServiceContainer container) {
        super(container);
    }

    /**
     * Returns an empty message for null bytes, the decoded message on success, or null after
     * logging when merging fails.
     */
    private RemoteConfig parseConfig(String appId, byte[] config) {
        RemoteConfig remoteConfig = null;
        if (config == null) {
            remoteConfig = new RemoteConfig();
        } else {
            ProtoInputStream inputStream = ProtoInputStream.newInstance(config);
            remoteConfig = new RemoteConfig();
            try {
                remoteConfig.mergeFrom(inputStream);
                getLogger().getVerboseLog().log(
                        "Parsed config. version, gmp_app_id",
                        remoteConfig.version,
                        remoteConfig.gmpAppId);
            } catch (IOException e) {
                remoteConfig = null;
                getLogger().getErrorLog().log(
                        "Unable to merge remote config. appId",
                        ServiceLogger.formatAppId(appId),
                        e);
            }
        }
        return remoteConfig;
    }

    /**
     * Null configs, lists or entries just yield fewer entries; a repeated key keeps its last
     * value.
     */
    private Map<String, String> toPropertyMap(RemoteConfig remoteConfig) {
        Map<String, String> propertyMap = new ArrayMap<>();
        if (remoteConfig != null) {
            if (remoteConfig.properties != null) {
                for (ConfigProperty property : remoteConfig.properties) {
                    if (property != null) {
                        propertyMap.put(property.key, property.value);
                    }
                }
            }
        }
        return propertyMap;
    }

    /**
     * Replaces this app's two event maps, with empty ones if there is no config or flag list.
     */
    private void storeEventFlags(String appId, RemoteConfig remoteConfig) {
        Map<String, Boolean> eventEnabledMap = new ArrayMap<>();
        Map<String, Boolean> eventFlagsMap = new ArrayMap<>();
        if (remoteConfig != null) {
            if (remoteConfig.eventFlags != null) {
                for (EventFlag flag : remoteConfig.eventFlags) {
                    if (flag != null) {
                        // Replace the name with its mapped form, if there is one
                        String mappedName = AppMeasurement.Event.MAPPED_NAMES.get(flag.name);
                        if (mappedName != null) {
                            // This renames the flag inside the message itself, so the cached
                            // config carries the mapped name too.
                            flag.name = mappedName;
                        }
                        eventEnabledMap.put(flag.name, flag.enabled);
                        eventFlagsMap.put(flag.name, flag.flag);
                    }
                }
            }
        }
        eventEnabled.put(appId, eventEnabledMap);
        eventFlags.put(appId, eventFlagsMap);
    }

    /**
     * Reads the store only when configs has no non-null entry for the app; needs initialization
     * and a non-empty app ID.
     */
    private void ensureLoaded(String appId) {
        checkInitialized();
        flushCaches();
        Preconditions.checkNotEmpty(appId);
        if (configs.get(appId) == null) {
            byte[] config = getConfigStore().loadConfig(appId);
            if (config == null) {
                parsedProperties.put(appId, null);
                eventEnabled.put(appId, null);
                eventFlags.put(appId, null);
                configs.put(appId, null);
                configEtags.put(appId, null);
            } else {
                // If parsing fails, the property and event maps become empty while configs stays
                // null, so the next call parses again.
                RemoteConfig remoteConfig = parseConfig(appId, config);
                parsedProperties.put(appId, toPropertyMap(remoteConfig));
                storeEventFlags(appId, remoteConfig);
                configs.put(appId, remoteConfig);
                configEtags.put(appId, null);
            }
        }
    }

    protected RemoteConfig getConfig(String appId) {
        checkInitialized();
        flushCaches();
        Preconditions.checkNotEmpty(appId);
        ensureLoaded(appId);
        return configs.get(appId);
    }

    /**
     * Reads the cache without loading, so this is null until storeConfig runs for the app, and
     * again after removeEtag.
     */
    protected String getEtag(String appId) {
        flushCaches();
        return configEtags.get(appId);
    }

    String getProperty(String appId, String key) {
        flushCaches();
        ensureLoaded(appId);
        Map<String, String> propertyMap = parsedProperties.get(appId);
        if (propertyMap != null) {
            return propertyMap.get(key);
        }
        return null;
    }

    @Override
    protected void onInitialize() {
        // no-op
    }

    protected void removeEtag(String appId) {
        flushCaches();
        configEtags.put(appId, null);
    }

    /**
     * Allow-all settings for internal or public event names win; otherwise only an explicit true
     * in the config enables an event, and unknown events or apps without a config give false.
     */
    boolean isEventEnabled(String appId, String eventName) {
        flushCaches();
        ensureLoaded(appId);
        if (getValidationUtils().allowAllInternalEvents(appId)
                && ValidationUtils.isInternalEventName(eventName)) {
            return true;
        }
        if (getValidationUtils().allowAllPublicEvents(appId)
                && ValidationUtils.isPublicEventName(eventName)) {
            return true;
        }
        Map<String, Boolean> eventEnabledMap = eventEnabled.get(appId);
        if (eventEnabledMap != null) {
            Boolean enabled = eventEnabledMap.get(eventName);
            if (enabled == null) {
                return false;
            } else {
                return enabled.booleanValue();
            }
        }
        return false;
    }

    /**
     * Returns false with caches and storage untouched when parsing fails; otherwise caches are
     * updated before the disk write, and null bytes store an empty config.
     */
    protected boolean storeConfig(String appId, byte[] config, String etag) {
        checkInitialized();
        flushCaches();
        Preconditions.checkNotEmpty(appId);

        RemoteConfig remoteConfig = parseConfig(appId, config);
        if (remoteConfig == null) {
            return false;
        }

        // Update the in-memory caches
        storeEventFlags(appId, remoteConfig);
        configs.put(appId, remoteConfig);
        configEtags.put(appId, etag);
        parsedProperties.put(appId, toPropertyMap(remoteConfig));

        getUserStore().saveDefinitions(appId, remoteConfig.definitions);
        try {
            // Drop the definitions to reduce the size stored on disk.
            remoteConfig.definitions = null;
            byte[] reducedForm = new byte[remoteConfig.getSerializedSize()];
            remoteConfig.writeTo(ProtoOutputStream.newInstance(reducedForm));
            config = reducedForm;
        } catch (IOException e) {
            getLogger().getErrorLog().log(
                    "Unable to serialize reduced-size config. Storing full config instead. appId",
                    ServiceLogger.formatAppId(appId),
                    e);
        }

        getConfigStore().saveConfig(appId, config);
        return true;
    }

    /**
     * Looks up the flag under the mapped event name; a missing name, app or config gives false.
     */
    boolean getFlag(String appId, String flagName) {
        flushCaches();
        ensureLoaded(appId);
        Map<String, Boolean> eventFlagsMap = eventFlags.get(appId);
        if (eventFlagsMap != null) {
            Boolean flag = eventFlagsMap.get(flagName);
            return flag == null ? false : flag.booleanValue();
        }
        return false;
    }
}
