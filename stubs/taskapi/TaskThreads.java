// Stands in for the Play tasks API's TaskExecutors, under another name: MAIN posts to the main thread.
package taskapi;

import android.os.Handler;
import android.os.Looper;

public final class TaskThreads {
    public static final TaskExecutor MAIN = r -> new Handler(Looper.getMainLooper()).post(r);
}
