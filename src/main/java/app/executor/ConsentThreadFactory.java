/*
 * Creates the executor's worker threads, naming each with the executor's counter (the first gets
 * #1) and storing it weakly as the executor's current worker so inline execution can recognise it.
 */
package app.executor;

import java.lang.ref.WeakReference;
import java.util.concurrent.ThreadFactory;

public final class ConsentThreadFactory implements ThreadFactory {

    public final ConsentExecutor executor;

    public ConsentThreadFactory(ConsentExecutor executor) {
        this.executor = executor;
    }

    @Override
    public final Thread newThread(Runnable run) {
        ConsentExecutor owner = this.executor;
        // Throws NullPointerException here when the factory was built without an executor.
        owner.getClass();
        Thread thread = new Thread(run,
                "Google consent worker #" + owner.threadCounter.getAndIncrement());
        owner.workerThread = new WeakReference(thread);
        return thread;
    }
}
