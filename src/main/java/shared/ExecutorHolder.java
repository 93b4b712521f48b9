/*
 * Holds the context, a single-thread executor and a concurrent map, all shared by the gallery's
 * thumbnail loading.
 */
package shared;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The gallery's thumbnail worker: one background thread, so tasks finish in the order they were
 * queued, and the pending LoadRequests by key (second ThumbnailTask argument << 32 | third).
 */
public final class ExecutorHolder {
    public final Context context;
    /**
     * With one worker thread, thumbnail tasks never run in parallel, and a slow decode delays
     * every task queued after it.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * The worker and the main thread can both read and write pending requests without extra
     * locking; null keys and values are rejected. Example key: second 1 and third 5 give (1 << 32)
     * | 5 = 4294967301.
     */
    public final Map callbacks = new ConcurrentHashMap();

    public ExecutorHolder(Context context) {
        this.context = context;
    }
}
