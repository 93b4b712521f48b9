/*
 * A single worker thread shared by the app, so tasks run one at a time, in the order given.
 */
package app.ui;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackgroundExecutor {
    public static final ExecutorService backgroundExecutor = Executors.newSingleThreadExecutor();
}
