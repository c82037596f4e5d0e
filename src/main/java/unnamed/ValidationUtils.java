package unnamed;

import android.text.TextUtils;

import java.security.SecureRandom;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Event name rules and ids: internal event names start with an underscore, public ones don't. The
 * apps named in the two sets have all their internal or public events enabled whatever their
 * config says.
 */
class ValidationUtils extends InitializableComponent {

    /**
     * Membership overrides the app's config. The sets are synchronized because lookups and changes
     * may come from different threads.
     */
    final Set<String> appsAllowingAllInternalEvents = Collections.synchronizedSet(new HashSet<>());
    final Set<String> appsAllowingAllPublicEvents = Collections.synchronizedSet(new HashSet<>());
    private final SecureRandom random = new SecureRandom();

    ValidationUtils(AppServiceContainer container) {
        super(container);
    }

    @Override
    protected void onInitialize() {
    }

    /**
     * Null gives false; a lone "_" counts as internal.
     */
    static boolean isInternalEventName(String eventName) {
        return eventName != null && eventName.startsWith("_");
    }

    /**
     * Null and empty names are neither internal nor public.
     */
    static boolean isPublicEventName(String eventName) {
        return !TextUtils.isEmpty(eventName) && !eventName.startsWith("_");
    }

    boolean allowAllInternalEvents(String appId) {
        return appsAllowingAllInternalEvents.contains(appId);
    }

    boolean allowAllPublicEvents(String appId) {
        return appsAllowingAllPublicEvents.contains(appId);
    }

    /**
     * Spans the whole long range, so an id can be negative or zero. Uniqueness is not checked.
     */
    long generateId() {
        return random.nextLong();
    }
}
