// Replacement for Google Play services' AppMeasurement (outside code that can't be had here): its
// event-name map, the screen-change callback and the screen, with just the members this project calls.
package com.google.android.gms.measurement;

import java.util.HashMap;
import java.util.Map;

public class AppMeasurement {

    /** Event names. */
    public static final class Event {
        /** Maps an event name to the form it is known by; empty until the host fills it. */
        public static final Map<String, String> MAPPED_NAMES = new HashMap<>();
    }

    /** Asked before the current screen changes; answers whether the change may happen. */
    public interface ScreenChangeCallback {
        boolean allowScreenChange(ScreenInfo previous, ScreenInfo next);
    }

    /** A screen: name, class and id. */
    public static class ScreenInfo {
        public String screenName;
        public String screenClass;
        public long screenId;

        public ScreenInfo() {
        }

        public ScreenInfo(ScreenInfo screen) {
            this.screenName = screen.screenName;
            this.screenClass = screen.screenClass;
            this.screenId = screen.screenId;
        }
    }
}
