// Stands in for kotlinx.coroutines.scheduling.SchedulerCoroutineDispatcher: a dispatcher over its scheduler.
package app.dispatch;

public final class SchedulerDispatcher {
    public final CoroutineScheduler scheduler;

    public SchedulerDispatcher(int corePoolSize, String name) {
        scheduler = new CoroutineScheduler(corePoolSize, name);
    }
}
