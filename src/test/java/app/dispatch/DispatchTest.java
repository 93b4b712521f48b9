/*
 * Covers the default task dispatcher end to end and the fixed-size TaskQueue that feeds it: a
 * capacity of 127, FIFO polling, and steals that must match the blocking mode.
 */
package app.dispatch;

import static org.junit.Assert.*;

import app.context.ExecutionContext;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DispatchTest {
    @Test
    public void dispatcherRunsEveryRunnableOnTheDefaultScheduler() throws Exception {
        CountDownLatch done = new CountDownLatch(2);
        String[] name = new String[1];
        // The outer runnable runs on a worker and dispatches a second one; both must count down
        // the latch.
        TaskDispatcher.instance.f(kotlin.coroutines.a_2.EMPTY, () -> {
            // dispatched from a worker: goes to its own queue and still runs
            TaskDispatcher.instance.f(null, () -> { name[0] = Thread.currentThread().getName(); done.countDown(); });
            done.countDown();
        });
        // Waits up to 10 seconds for both runnables, so the nested dispatch must not be lost.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertTrue(name[0].startsWith("DefaultDispatcher-worker-"));
    }

    @Test
    public void queueHolds127InOrderAndStealsOnlyMatchingMode() {
        ExecutionContext cpu = new ExecutionContext(0), io = new ExecutionContext(1);
        TaskQueue q = new TaskQueue();
        ScheduledTask[] t = new ScheduledTask[128];
        // Even indices get the cpu context (mode 0) and odd indices io (mode 1), so blocking tasks
        // alternate.
        for (int i = 0; i < 128; i++) t[i] = new ScheduledTask(() -> {}, i % 2 == 0 ? cpu : io);
        // The first 127 adds fit, and each returns null.
        for (int i = 0; i < 127; i++) assertNull(q.addTask(t[i]));
        // The 128th add is refused: the queue hands the same task back instead of storing it.
        assertSame(t[127], q.addTask(t[127]));
        assertEquals(127, q.size());
        // Among t[0]..t[126] the odd indices 1..125 are io, which gives 63 blocking tasks.
        assertEquals(63, TaskQueue.blockingTasksInBufferUpdater.get(q));
        // t[1] is blocking, so a non-blocking steal at that slot fails.
        assertNull(q.tryStealAt(1, false));
        // t[2] is non-blocking, so a blocking steal there fails.
        assertNull(q.tryStealAt(2, true));
        assertSame(t[1], q.tryStealAt(1, true));
        // A successful blocking steal lowers the blocking count from 63 to 62.
        assertEquals(62, TaskQueue.blockingTasksInBufferUpdater.get(q));
        // Polling keeps insertion order and skips the slot emptied by the steal.
        assertSame(t[0], q.poll());
        assertSame(t[2], q.poll());
        assertSame(t[3], q.poll());
        // Of the three polled tasks only t[3] was blocking, so the count drops to 61.
        assertEquals(61, TaskQueue.blockingTasksInBufferUpdater.get(q));
        int n = 0;
        while (q.poll() != null) n++;
        // 127 stored, minus 1 stolen and 3 polled, leaves 123.
        assertEquals(123, n);
        assertEquals(0, TaskQueue.blockingTasksInBufferUpdater.get(q));
    }
}
