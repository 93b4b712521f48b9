// Stands in for Play Core's remote call base, under another name: an exception thrown by execute() fails its task.
package updatecore;

import taskapi.TaskSource;

public abstract class RemoteTask implements Runnable {
    public final TaskSource source;

    public RemoteTask(TaskSource source) {
        this.source = source;
    }

    public abstract void execute();

    @Override
    public final void run() {
        try {
            execute();
        } catch (Exception e) {
            if (source != null) source.setException(e);
        }
    }
}
