/*
 * Lifecycle observer whose onStateChanged takes no action for any event; each case either breaks
 * or returns with nothing done.
 */
package video.tophotoconverter.taskscheduler;

import androidx.lifecycle.GenericLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

class LifecycleRunnableDelegateObserver implements GenericLifecycleObserver {
    @Override
    public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        switch (event) {
            case ON_DESTROY:
                break;
            case ON_CREATE:
            case ON_START:
            case ON_RESUME: break;
            case ON_PAUSE: break;
            case ON_STOP: break;
            // ON_ANY and unlisted events return early, which ends the method just as break does.
            case ON_ANY:
            default: return;
        }
    }
}
