/*
 * Debounces actions by tag, remembering per tag when it was last asked for. A request counts as a
 * repeat when the previous one of the same tag came less than 500 ms earlier.
 */
package app.executor;

import android.os.SystemClock;

import java.util.HashMap;

/**
 * Drops a second request of the same tag that comes within the repeat window (a double tap).
 */
public final class CommonUtils {
    public static final long REPEAT_WINDOW_MS = 500;
    public static final HashMap<String, Long> lastRequest = new HashMap<>();

    public static synchronized boolean isRepeatedRequest(String tag) {
        long now = SystemClock.elapsedRealtime();
        Long last = lastRequest.get(tag);
        // The time is stored before comparing, so every call restarts the window; for example,
        // calls at 1000, 1300 and 1900 ms give false, true (300 ms) and false (600 ms).
        lastRequest.put(tag, now);
        return last != null && now - last < REPEAT_WINDOW_MS;
    }
}
