/*
 * Binds a Handler to a chosen Looper, so posted runnables and messages run on that looper's
 * thread, and records an int type for its users.
 */
package handlers;

import android.os.Handler;
import android.os.Looper;

/** A Handler on the given looper; type tells what it serves (3: TaskScheduler's posts). */
public final class LooperHandler extends Handler {
    public final int type;

    public LooperHandler(Looper looper, int type) {
        super(looper);
        this.type = type;
    }
}
