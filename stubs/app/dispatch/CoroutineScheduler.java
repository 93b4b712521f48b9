// Stands in for kotlinx.coroutines.scheduling.CoroutineScheduler: worker threads with local TaskQueues,
// a global queue and work stealing.
package app.dispatch;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentLinkedQueue;

import app.context.ExecutionContext;

public final class CoroutineScheduler {
    public final int corePoolSize;
    public final String name;
    public final ConcurrentLinkedQueue<ScheduledTask> globalQueue = new ConcurrentLinkedQueue<>();
    public final ArrayList<Worker> workers = new ArrayList<>();
    private int idleWorkers;
    private int created;

    public CoroutineScheduler(int corePoolSize, String name) {
        this.corePoolSize = corePoolSize;
        this.name = name;
    }

    /** Queues block on the calling worker's own queue (the global one when not on a worker or full) and wakes a worker. */
    public void dispatch(Runnable block, ExecutionContext context, boolean tailDispatch) {
        // tailDispatch is ignored, so every task is queued the same way, whereas kotlinx adds a
        // tail-dispatched task behind the worker's last scheduled task instead of replacing it.
        ScheduledTask task = new ScheduledTask(block, context);
        Thread current = Thread.currentThread();
        ScheduledTask rest = task;
        if (current instanceof Worker && ((Worker) current).owner() == this) {
            rest = ((Worker) current).queue.addTask(task);
        }
        if (rest != null) globalQueue.add(rest);
        synchronized (this) {
            if (idleWorkers > 0) {
                notify();
            } else if (workers.size() < corePoolSize) {
                Worker worker = new Worker(++created);
                workers.add(worker);
                worker.start();
            }
        }
    }

    private synchronized boolean hasWork() {
        if (!globalQueue.isEmpty()) return true;
        for (Worker worker : workers) if (worker.queue.size() > 0) return true;
        return false;
    }

    private ScheduledTask steal(Worker thief) {
        Worker[] victims;
        synchronized (this) {
            victims = workers.toArray(new Worker[0]);
        }
        for (Worker victim : victims) {
            if (victim == thief) continue;
            ScheduledTask task = victim.queue.poll();
            if (task != null) return task;
        }
        return null;
    }

    public final class Worker extends Thread {
        public final TaskQueue queue = new TaskQueue();

        Worker(int index) {
            super(name + "-worker-" + index);
            setDaemon(true);
        }

        CoroutineScheduler owner() {
            return CoroutineScheduler.this;
        }

        @Override
        public void run() {
            CoroutineScheduler scheduler = CoroutineScheduler.this;
            while (true) {
                ScheduledTask task = queue.poll();
                if (task == null) task = globalQueue.poll();
                if (task == null) task = steal(this);
                if (task != null) {
                    try {
                        task.run();
                    } catch (Throwable e) {
                        getUncaughtExceptionHandler().uncaughtException(this, e);
                    }
                    continue;
                }
                synchronized (scheduler) {
                    if (hasWork()) continue;
                    idleWorkers++;
                    long start = System.nanoTime();
                    try {
                        scheduler.wait(60_000L);
                    } catch (InterruptedException ignored) {
                    }
                    idleWorkers--;
                    // A worker idle for the whole keep-alive time ends.
                    if (!hasWork() && System.nanoTime() - start >= 60_000_000_000L) {
                        workers.remove(this);
                        return;
                    }
                }
            }
        }
    }
}
