// Stands in for kotlinx.coroutines.scheduling's NonBlockingContext.
package app.dispatch;

import app.context.ExecutionContext;

public final class TaskContexts {
    public static final ExecutionContext nonBlocking = new ExecutionContext(0);
}
