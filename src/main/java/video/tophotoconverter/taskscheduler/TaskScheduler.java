/*
 * Lazily created singleton that holds a CPU thread pool with a bounded queue and a main-thread
 * LooperHandler. It also starts a background HandlerThread with its own LooperHandler and keeps a
 * MultiListener bound to this scheduler.
 */
package video.tophotoconverter.taskscheduler;

import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;

import app.ui.MultiListener;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import handlers.LooperHandler;

public final class TaskScheduler {
    public static volatile TaskScheduler instance;

    /**
     * Core size is processors minus one, clamped to 2..4, so 8 cores give 4 and 2 cores give 2.
     * The max is twice that plus one: 4 gives 9.
     */
    public static final int corePoolSize = Math.max(2, Math.min(Runtime.getRuntime().availableProcessors()-1, 4));
    public static final int maxPoolSize = corePoolSize * 2 + 1;

    /**
     * Holds up to 128 waiting tasks. Past that, extra threads up to maxPoolSize start, and once
     * they are busy too, submissions are rejected.
     */
    public static final LinkedBlockingQueue workQueue = new LinkedBlockingQueue<Runnable>(128);
    public final ThreadPoolExecutor executor;

    public final LooperHandler mainLooperHandler;

    public final MultiListener ioHelper;

    public final LooperHandler ioHandler;

    public TaskScheduler() {
        executor = new ThreadPoolExecutor(corePoolSize, maxPoolSize, 60L, TimeUnit.SECONDS, workQueue, ThreadFactories.cpuFactory);
        new ThreadPoolExecutor(0, maxPoolSize, 60L, TimeUnit.SECONDS, new SynchronousQueue<Runnable>(), ThreadFactories.ioFactory);

        mainLooperHandler = new LooperHandler(Looper.getMainLooper(), 3);

        ioHelper = new MultiListener(this);

        HandlerThread handlerThread = new HandlerThread("IoHandler", Process.THREAD_PRIORITY_BACKGROUND);
        // Started first, because getLooper returns null for a thread that isn't alive.
        handlerThread.start();
        ioHandler = new LooperHandler(handlerThread.getLooper(), 3);
    }

    public static TaskScheduler getInstance() {
        // Double-checked locking; the volatile field makes other threads see the instance only
        // once it is fully built.
        if(instance == null) {
            synchronized (TaskScheduler.class) {
                if(instance == null) {
                    instance = new TaskScheduler();
                }
            }
        }
        return instance;
    }

}
