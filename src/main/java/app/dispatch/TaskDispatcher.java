/*
 * Dispatches every submitted Runnable to the shared default scheduler under the non-blocking task
 * context. The coroutine context argument is ignored, and one static instance serves all callers.
 */
package app.dispatch;

import app.context.ExecutionContext;

public final class TaskDispatcher extends kotlinx.coroutines.c_2 {
    public static final TaskDispatcher instance = new TaskDispatcher();

    @Override
    public final void f(app.coroutines.CoroutineContext context, Runnable runnable) {
        SchedulerDispatcher dispatcher = Schedulers.defaultScheduler;
        ExecutionContext nonBlockingContext = TaskContexts.nonBlocking;
        dispatcher.scheduler.dispatch(runnable, nonBlockingContext, false);
    }
}
