// Stands in for the Play tasks API's TaskCompletionSource, under another name: the first outcome set wins.
package taskapi;

public final class TaskSource {
    public final PendingTask task = new PendingTask();

    public void setResult(Object result) {
        finish(result, null);
    }

    public void setException(Exception exception) {
        finish(null, exception);
    }

    private void finish(Object result, Exception exception) {
        synchronized (task) {
            // A second outcome is dropped silently here; Play's TaskCompletionSource.setResult and
            // setException throw once the task is complete.
            if (task.complete) return;
            task.result = result;
            task.exception = exception;
            task.complete = true;
        }
        task.notifyListeners();
    }
}
