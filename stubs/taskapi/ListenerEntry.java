// Stands in for the Play tasks API's registered completion listener, under another name: where and whom to call.
package taskapi;

public final class ListenerEntry {
    public final TaskExecutor executor;
    public final PendingTask.Listener listener;

    public ListenerEntry(TaskExecutor executor, PendingTask.Listener listener) {
        this.executor = executor;
        this.listener = listener;
    }
}
