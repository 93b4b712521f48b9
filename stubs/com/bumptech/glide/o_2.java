// Stands in for Glide's RequestManager and its lifecycle (f; f.e adds a listener, TaskRunnable 1).
package com.bumptech.glide;

import com.bumptech.glide.manager.LifecycleListener;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public class o_2 implements LifecycleListener {
    public final Lifecycle f;

    public o_2(Lifecycle lifecycle) {
        this.f = lifecycle;
    }

    /**
     * Empty here; Glide's RequestManager resumes requests on start, pauses them on stop and clears
     * them on destroy.
     */
    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }

    /** Glide's ActivityFragmentLifecycle: a new listener is told the current state at once. */
    public static class Lifecycle {
        public final Set<LifecycleListener> listeners = Collections.newSetFromMap(new WeakHashMap<>());
        public boolean isStarted;
        public boolean isDestroyed;

        public void e(LifecycleListener listener) {
            listeners.add(listener);
            if (isDestroyed) listener.onDestroy();
            else if (isStarted) listener.onStart();
            else listener.onStop();
        }
    }
}
