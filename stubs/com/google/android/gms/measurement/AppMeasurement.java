// Replacement for Google Play services' AppMeasurement (outside code that can't be had here): its
// event-name map, the screen-change callback and the screen, with just the members this project calls.
package com.google.android.gms.measurement;

import java.util.HashMap;
import java.util.Map;

public class AppMeasurement {

    /** Event names. */
    public static final class a {
        /** Maps an event name to the form it is known by; empty until the host fills it. */
        public static final Map<String, String> a = new HashMap<>();
    }

    /** Asked before the current screen changes; answers whether the change may happen. */
    public interface d {
        boolean a(f previous, f next);
    }

    /** A screen: name, class and id. */
    public static class f {
        public String a;
        public String b;
        public long a_3;

        public f() {
        }

        public f(f screen) {
            this.a = screen.a;
            this.b = screen.b;
            this.a_3 = screen.a_3;
        }
    }
}
