// Stands in for Play Core's task completion listeners, under another name: 24 drops a finished call from its connector's pending tasks.
package callbacks;

import taskapi.PendingTask;
import updatecore.ServiceConnector;

public final class TaskCallback implements PendingTask.Listener {
    public final int code;
    public final Object owner;
    public final Object target;

    public TaskCallback(int code, Object owner, Object target) {
        this.code = code;
        this.owner = owner;
        this.target = target;
    }

    @Override
    public void onComplete(PendingTask task) {
        switch (code) {
            case 24:
                ServiceConnector connector = (ServiceConnector) owner;
                synchronized (connector.lock) {
                    connector.pendingTasks.remove(target);
                }
                break;
        }
    }
}
