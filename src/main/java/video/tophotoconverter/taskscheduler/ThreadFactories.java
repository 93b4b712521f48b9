/*
 * Holds the two shared NamedThreadFactory instances, codes 0 and 1, used by TaskScheduler's
 * executors.
 */
package video.tophotoconverter.taskscheduler;

public abstract class ThreadFactories {

    public static final NamedThreadFactory cpuFactory = new NamedThreadFactory(0);
    public static final NamedThreadFactory ioFactory = new NamedThreadFactory(1);

}
