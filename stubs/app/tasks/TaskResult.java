// Stands in for Lottie's LottieResult: a value, or the exception that took its place.
package app.tasks;

public final class TaskResult {
    public final Object value;
    public final Throwable exception;

    public TaskResult(Object value, Throwable exception) {
        this.value = value;
        this.exception = exception;
    }
}
