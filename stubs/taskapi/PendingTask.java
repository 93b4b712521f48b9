// Stands in for the Play tasks API's Task, under another name: a result or an exception, and the listeners told once it is complete.
package taskapi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PendingTask {
    public interface Listener {
        void onComplete(PendingTask task);
    }

    /**
     * Play's Task runs a listener added after completion at once; here it is only called if
     * notifyListeners runs again.
     */
    public final List<ListenerEntry> listeners = Collections.synchronizedList(new ArrayList<>());
    public volatile boolean complete;
    public Object result;
    public Exception exception;

    // Calls each registered listener once, on its executor, when the task is complete.
    public void notifyListeners() {
        if (!complete) return;
        List<ListenerEntry> ready;
        synchronized (listeners) {
            ready = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (ListenerEntry entry : ready) {
            entry.executor.execute(() -> entry.listener.onComplete(this));
        }
    }
}
