/*
 * Checks that ConsentExecutor runs work on its single named worker and that work submitted from
 * that worker runs inline.
 */
package app.executor;

import static org.junit.Assert.*;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConsentExecutorTest {
    @Test
    public void runsOnItsNamedWorkerAndInlineThere() throws Exception {
        ConsentExecutor executor = new ConsentExecutor();
        CountDownLatch done = new CountDownLatch(1);
        String[] seen = new String[3];
        executor.execute(() -> {
            seen[0] = Thread.currentThread().getName();
            // Run from the worker, this nested execute finishes before it returns, so seen[1] is
            // already set when the next line copies it.
            executor.execute(() -> seen[1] = Thread.currentThread().getName());
            seen[2] = seen[1];
            done.countDown();
        });
        assertTrue(done.await(5, TimeUnit.SECONDS));
        // The first worker's name ends in #1.
        assertEquals("Google consent worker #1", seen[0]);
        assertEquals(seen[0], seen[2]);
    }
}
