/*
 * Holds scheduled tasks in a fixed 128-slot ring of atomic references, driven by two
 * ever-increasing counters whose difference is the pending count. addTask fills the slot at the
 * producer index and then advances it. poll claims a slot by a CAS on the consumer index and then
 * clears it. tryStealAt lets another thread lift a task straight out of one slot. A separate
 * counter tracks how many queued tasks are blocking (context mode 1), and all three paths keep it
 * in step.
 */
package app.dispatch;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class TaskQueue {
    public static final AtomicReferenceFieldUpdater lastScheduledTaskUpdater = AtomicReferenceFieldUpdater.newUpdater(TaskQueue.class, Object.class, "lastScheduledTask");
    public static final AtomicIntegerFieldUpdater producerIndexUpdater = AtomicIntegerFieldUpdater.newUpdater(TaskQueue.class, "producerIndex");
    public static final AtomicIntegerFieldUpdater consumerIndexUpdater = AtomicIntegerFieldUpdater.newUpdater(TaskQueue.class, "consumerIndex");
    public static final AtomicIntegerFieldUpdater blockingTasksInBufferUpdater = AtomicIntegerFieldUpdater.newUpdater(TaskQueue.class, "blockingTasksInBuffer");
    // Ring buffer of 128 slots, indexed by the producer/consumer counters masked with 127
    public final AtomicReferenceArray buffer = new AtomicReferenceArray(128);
    private volatile int blockingTasksInBuffer;
    private volatile int consumerIndex;
    private volatile Object lastScheduledTask;
    private volatile int producerIndex;

    // Returns the task itself when the buffer is full, null once it has been queued
    public final ScheduledTask addTask(ScheduledTask task) {
        // The check stops at 127 pending, so one slot always stays free; a full queue hands the
        // task back to the caller instead of storing it.
        if (size() == 127) {
            return task;
        }
        // Mode 1 marks a blocking task
        if (task.context.mode == 1) {
            // The count is raised before the slot is written, so for a moment it can exceed the
            // blocking tasks actually visible in the buffer.
            blockingTasksInBufferUpdater.incrementAndGet(this);
        }
        AtomicIntegerFieldUpdater updater = producerIndexUpdater;
        // Masking wraps the counter onto the ring: producer index 130 maps to slot 2.
        int slot = updater.get(this) & 127;
        // poll advances the consumer index before it clears the slot, so the target slot can still
        // hold a task for a moment; spin until it is emptied.
        while (this.buffer.get(slot) != null) {
            Thread.yield();
        }
        // The task is written before the producer index is advanced, so a consumer that sees the
        // new index also finds the slot filled.
        this.buffer.lazySet(slot, task);
        updater.incrementAndGet(this);
        return null;
    }

    public final int size() {
        // Both counters only grow and int subtraction wraps, so the difference stays right even
        // after the counters overflow.
        return producerIndexUpdater.get(this) - consumerIndexUpdater.get(this);
    }

    public final ScheduledTask poll() {
        while (true) {
            int consumer = consumerIndexUpdater.get(this);
            // Equal counters mean the queue is empty.
            if (consumer - producerIndexUpdater.get(this) == 0) {
                return null;
            }
            int slot = consumer & 127;
            // Winning the CAS reserves this slot for this thread; losing it means another consumer
            // advanced first, so the loop rereads the index.
            if (consumerIndexUpdater.compareAndSet(this, consumer, consumer + 1)) {
                ScheduledTask task = (ScheduledTask) this.buffer.getAndSet(slot, null);
                // A null slot means tryStealAt already took this task, so the loop moves on to the
                // next index.
                if (task == null) {
                    continue;
                }
                if (task.context.mode == 1) {
                    blockingTasksInBufferUpdater.decrementAndGet(this);
                }
                return task;
            }
        }
    }

    /**
     * Takes the task at an absolute index only if one is there and its blocking flag matches the
     * request. It returns null when the slot is empty or the flag does not match, or when another
     * thread takes the task first.
     */
    public final ScheduledTask tryStealAt(int index, boolean blocking) {
        boolean taken = false;
        int slot = index & 127;
        AtomicReferenceArray buffer = this.buffer;
        ScheduledTask task = (ScheduledTask) buffer.get(slot);
        if (task == null || (task.context.mode == 1) != blocking) {
            return null;
        }
        // The CAS is retried only while the slot still holds the same task; once the slot changes,
        // the task counts as taken by someone else.
        do {
            if (buffer.compareAndSet(slot, task, null)) {
                taken = true;
                break;
            }
        } while (buffer.get(slot) == task);
        if (!taken) {
            return null;
        }
        if (blocking) {
            blockingTasksInBufferUpdater.decrementAndGet(this);
        }
        return task;
    }
}
