// Stands in for kotlinx.coroutines.scheduling.TaskContext: the mode a scheduled task runs in.
package app.context;

public final class ExecutionContext {
    /** 0 non-blocking (CPU) work, 1 blocking work. */
    public final int mode;

    public ExecutionContext(int mode) {
        this.mode = mode;
    }
}
