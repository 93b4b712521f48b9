// Stands in for kotlinx.coroutines.scheduling.DefaultScheduler: the shared default scheduler.
package app.dispatch;

public final class Schedulers {
    public static final SchedulerDispatcher defaultScheduler =
            new SchedulerDispatcher(Math.max(2, Runtime.getRuntime().availableProcessors()), "DefaultDispatcher");
}
