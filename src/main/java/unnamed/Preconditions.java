/*
 * Static checks that throw when a condition fails: NullPointerException for null references,
 * IllegalStateException for a false state or a call off the main thread, and
 * IllegalArgumentException for a null or empty string.
 */
package unnamed;

import android.text.TextUtils;

/**
 * Argument and state checks shared by the library's parts.
 */
public final class Preconditions {

    private Preconditions() {
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }

    public static <T> T checkNotNull(T reference, Object message) {
        if (reference == null) {
            // String.valueOf accepts any object as the message, and a null message becomes the
            // text "null" instead of failing.
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }

    public static void checkState(boolean expression, Object message) {
        if (!expression) {
            throw new IllegalStateException(String.valueOf(message));
        }
    }

    public static String checkNotEmpty(String string) {
        if (TextUtils.isEmpty(string)) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return string;
    }

    public static void checkMainThread(String message) {
        if (!RuntimeInfo.get().isMainThread()) {
            throw new IllegalStateException(message);
        }
    }
}
