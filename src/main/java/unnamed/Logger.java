package unnamed;

import android.util.Log;

/**
 * Writes formatted messages to the Android log under one tag.
 */
public class Logger {
    private final String tag;

    public Logger(String tag) {
        this.tag = tag;
    }

    public void error(Throwable throwable, String format, Object... args) {
        // Formats before logging, so a format that doesn't match args throws here.
        Log.e(tag, String.format(format, args), throwable);
    }
}
