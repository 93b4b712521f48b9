/*
 * Runs tasks one at a time on a single pooled worker thread, whose core thread may time out after
 * 30 idle seconds. The thread factory records each new worker in workerThread, so execute can tell
 * when it is called from that worker and run the task there at once, ahead of anything already
 * queued.
 */
package app.executor;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class ConsentExecutor implements Executor {

    public final ThreadPoolExecutor pool;
    public final AtomicInteger threadCounter = new AtomicInteger(1);
    /**
     * Held weakly so a worker that timed out can be collected; the factory replaces it each time
     * it creates a thread.
     */
    public WeakReference workerThread = new WeakReference(null);

    public ConsentExecutor() {
        ConsentThreadFactory factory = new ConsentThreadFactory(this);
        // The queue has no bound, so submissions never block and run in the order they arrive.
        this.pool = new ThreadPoolExecutor(1, 1, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue(), factory);
        this.pool.allowCoreThreadTimeOut(true);
    }

    @Override
    public final void execute(Runnable codeBlock) {
        // Already on the worker thread: run inline instead of queueing.
        if (Thread.currentThread() == this.workerThread.get()) {
            codeBlock.run();
        } else {
            this.pool.execute(codeBlock);
        }
    }
}
