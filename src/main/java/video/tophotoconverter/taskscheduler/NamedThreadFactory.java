/*
 * Creates daemon threads whose names show the pool kind, numbered from one counter per factory
 * instance.
 */
package video.tophotoconverter.taskscheduler;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/** Names the threads of TaskScheduler's pools: type 0 "cpu-thread-n", 1 "io-thread-n". */
public final class NamedThreadFactory implements ThreadFactory {
    public final int type;
    /**
     * Starts at 1 and is read-then-incremented atomically, so concurrent calls get distinct
     * suffixes: io-thread-1, io-thread-2 and so on.
     */
    public final AtomicInteger count = new AtomicInteger(1);

    public NamedThreadFactory(int type) {
        this.type = type;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        // Any type other than 0 gets the io prefix.
        Thread thread = new Thread(runnable, (type == 0 ? "cpu-thread-" : "io-thread-") + count.getAndIncrement());
        thread.setDaemon(true);
        return thread;
    }
}
