// Stands in for Play Core's internal logger, under another name: tag and log priority.
package logging;

import android.util.Log;

import java.util.Locale;

public final class Logger {
    public final String tag;
    public final int priority;

    public Logger(String tag, int priority) {
        this.tag = tag;
        this.priority = priority;
    }

    public void log(String format, Object... args) {
        Log.println(priority, "PlayCore", tag + " : " + String.format(Locale.US, format, args));
    }

    public void logError(Throwable error, String format, Object... args) {
        Log.e("PlayCore", tag + " : " + String.format(Locale.US, format, args), error);
    }
}
