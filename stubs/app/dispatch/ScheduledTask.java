// Stands in for kotlinx.coroutines.scheduling.Task: a runnable with the context it was dispatched in.
package app.dispatch;

import app.context.ExecutionContext;

public final class ScheduledTask implements Runnable {
    public final Runnable block;
    public final ExecutionContext context;

    public ScheduledTask(Runnable block, ExecutionContext context) {
        this.block = block;
        this.context = context;
    }

    @Override
    public void run() {
        block.run();
    }
}
