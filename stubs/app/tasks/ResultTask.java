// Stands in for Lottie's LottieTask: a result with the listeners it is delivered to (TaskRunnable 0).
package app.tasks;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

public class ResultTask {
    public final Set successListeners = new LinkedHashSet(1);
    public final Set failureListeners = new LinkedHashSet(1);
    public volatile TaskResult result;

    public static void notifySuccess(ResultTask task, Object value) {
        synchronized (task) {
            for (Object listener : new ArrayList(task.successListeners)) {
                ((ResultListener) listener).onResult(value);
            }
        }
    }
}
