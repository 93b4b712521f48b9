/*
 * Checks under Robolectric that TaskScheduler.getInstance always returns one shared scheduler
 * whose mainLooperHandler is bound to the main looper, and that its CPU executor and
 * ThreadFactories.ioFactory give threads the prefixes cpu-thread- and io-thread-.
 */
package video.tophotoconverter.taskscheduler;

import static org.junit.Assert.*;

import android.os.Looper;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TaskSchedulerTest {
    @Test
    public void oneSchedulerWithNamedPools() throws Exception {
        TaskScheduler scheduler = TaskScheduler.getInstance();
        assertSame(scheduler, TaskScheduler.getInstance());
        assertSame(Looper.getMainLooper(), scheduler.mainLooperHandler.getLooper());
        Future<String> name = scheduler.executor.submit(() -> Thread.currentThread().getName());
        // The bounded get makes a stuck executor fail the test with a TimeoutException after five
        // seconds instead of hanging it.
        assertTrue(name.get(5, TimeUnit.SECONDS).startsWith("cpu-thread-"));
        assertTrue(ThreadFactories.ioFactory.newThread(() -> {}).getName().startsWith("io-thread-"));
    }
}
