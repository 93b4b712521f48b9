/*
 * Runs TaskRunnable in several modes: result delivery to listeners with a single log line when no
 * failure listener exists, lifecycle registration of a request manager, the reference-queue
 * cleaner, clearing a stored app set id older than 390 days, and the default background-priority
 * path.
 */
package app.tasks;

import static org.junit.Assert.*;

import android.os.Process;
import com.bumptech.glide.o_2;
import engine.ReferenceCleaner;
import engine.ResourceReference;
import java.util.ArrayList;
import java.util.List;
import logging.MessageLog;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class TaskRunnableTest {
    @Test
    public void resultGoesToListenersOrIsLoggedOnce() {
        ResultTask task = new ResultTask();
        List<Object> got = new ArrayList<>();
        // The casts pick the ResultListener type for the lambdas added to the listener lists.
        task.successListeners.add((ResultListener) got::add);
        task.failureListeners.add((ResultListener) e -> got.add("failed"));
        // With no result set, a run delivers nothing.
        new TaskRunnable(0, task).run();
        assertTrue(got.isEmpty());
        // A success value goes to the success listeners, and an exception goes to the failure
        // listeners.
        task.result = new TaskResult("value", null);
        new TaskRunnable(0, task).run();
        task.result = new TaskResult(null, new Exception());
        new TaskRunnable(0, task).run();
        assertEquals(List.of("value", "failed"), got);
        // no failure listener: logged once only
        MessageLog.loggedMessages.clear();
        task.failureListeners.clear();
        new TaskRunnable(0, task).run();
        new TaskRunnable(0, task).run();
        // Two runs with no failure listener give one LOTTIE log entry, because repeats of a logged
        // message are skipped.
        assertEquals(1, ShadowLog.getLogsForTag("LOTTIE").size());
    }

    @Test
    public void addsRequestManagerToItsLifecycle() {
        o_2.Lifecycle lifecycle = new o_2.Lifecycle();
        o_2 manager = new o_2(lifecycle);
        // Mode 1 adds the manager to its lifecycle's listeners.
        new TaskRunnable(1, manager).run();
        assertTrue(lifecycle.listeners.contains(manager));
    }

    @Test
    public void cleansQueuedReferences() throws Exception {
        ReferenceCleaner cleaner = new ReferenceCleaner();
        // The reference is registered on the cleaner's own queue and tracked in active under "k".
        ResourceReference ref = new ResourceReference("k", new Object(), cleaner.referenceQueue);
        cleaner.active.put("k", ref);
        // Mode 2 runs the cleaner loop on a separate daemon thread, which waits for queued
        // references.
        Thread thread = new Thread(new TaskRunnable(2, cleaner));
        thread.setDaemon(true);
        thread.start();
        // Queuing the reference makes the loop remove its entry from active.
        ref.enqueue();
        boolean cleaned = false;
        // Polls for up to 250 × 20 ms = 5 s, reading active under the cleaner's monitor.
        for (int i = 0; i < 250 && !cleaned; i++) {
            Thread.sleep(20);
            synchronized (cleaner) { cleaned = cleaner.active.isEmpty(); }
        }
        assertTrue(cleaned);
        thread.interrupt();
        thread.join(5000);
        assertFalse(thread.isAlive()); // an interrupt ends the cleaner
    }

    @Test
    public void clearsAppSetIdAfter390Days() {
        var context = RuntimeEnvironment.getApplication();
        var prefs = context.getSharedPreferences("app_set_id_storage", 0);
        // This constructor takes no mode number.
        var clear = new TaskRunnable(new com.google.android.gms.internal.appset.a_2(context));
        // 390 days at 86,400,000 ms each, counted back from now.
        long limit = System.currentTimeMillis() - 390L * 86400000L;
        prefs.edit().putString("app_set_id", "id").commit();
        // With no last-used time stored, the id is kept.
        clear.run();
        assertTrue(prefs.contains("app_set_id"));
        // One minute newer than the limit: the id is kept.
        prefs.edit().putLong("app_set_id_last_used_time", limit + 60000).commit();
        clear.run();
        assertTrue(prefs.contains("app_set_id"));
        // One minute older than the limit: the id and its timestamp are both removed.
        prefs.edit().putLong("app_set_id_last_used_time", limit - 60000).commit();
        clear.run();
        assertFalse(prefs.contains("app_set_id"));
        assertFalse(prefs.contains("app_set_id_last_used_time"));
    }

    @Test
    public void defaultRunsPayloadAtBackgroundPriority() throws Exception {
        int[] priority = {0};
        // Mode 99 takes the default path, which runs the Runnable at background thread priority;
        // the payload reads that priority from inside the thread.
        Thread thread = new Thread(new TaskRunnable(99, (Runnable) () -> priority[0] = Process.getThreadPriority(Process.myTid())));
        thread.start();
        thread.join(5000);
        assertEquals(Process.THREAD_PRIORITY_BACKGROUND, priority[0]);
    }
}
