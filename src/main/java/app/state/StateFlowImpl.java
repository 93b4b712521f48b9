/*
 * Holds one current value and marks subscriber slots when it changes, using a version counter
 * whose odd values mean a notification pass is running, so only one caller notifies at a time.
 * setValue stores the value under the lock; a caller that finds a pass running just bumps the
 * counter, and the notifying caller sees the bump and runs another pass over the slots.
 */
package app.state;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import flow.MediaInfoLoader;

import shared.SubscriberHolder;

import symbols.NullSymbol;

import util.Preconditions;

public final class StateFlowImpl extends SubscriberHolder implements StateSink {

    public static final AtomicReferenceFieldUpdater STATE_UPDATER = AtomicReferenceFieldUpdater.newUpdater(StateFlowImpl.class, Object.class, "_state");
    public int version;
    private volatile Object _state;

    /**
     * @param initialState            Initial state of this state flow
     */
    public StateFlowImpl(Object initialState) {
        super(3);
        _state = initialState;
    }

    /**
     * Null is stored as NullSymbol.NULL; a value that Preconditions.areEqual finds equal to the
     * current one changes nothing.
     */
    public final void setValue(Object value) {
        if (value == null) {
            value = NullSymbol.NULL;
        }
        MediaInfoLoader[] emitterArray;

        int current;
        int sequence;

        synchronized (this) {
            if (Preconditions.areEqual(STATE_UPDATER.get(this), value)) return;
            STATE_UPDATER.set(this, value);
            current = this.version;
            // Adding 2 keeps the counter odd, so the notifying caller sees a different number and
            // runs one more pass.
            if ((current & 1) != 0) {
                // update is in progress => set pending flag
                this.version = current + 2;
                return;
            }
            sequence = current + 1;
            // For example, version 0 becomes 1 for this pass and 2 when it ends.
            this.version = sequence; // make it odd
            emitterArray = (MediaInfoLoader[]) this.slots;
        }
        while (true) {
            if (emitterArray != null) {
                int length = emitterArray.length;
                for (int i = 0; i < length; i++) {
                    MediaInfoLoader emitter = emitterArray[i];
                    // Each collector's slot is marked so that it picks up the new state.
                    if (emitter != null) {
                        emitter.makePending();
                    }
                }
            }
            synchronized (this) {
                current = this.version;
                // Unchanged means no value arrived during the pass. If a concurrent setValue
                // turned 1 into 3, this check sees 3, reruns with sequence 3, and then sets 4.
                if (current == sequence) {
                    this.version = sequence + 1;
                    break;
                }
                // Rereads the slots, which may have changed during the pass.
                emitterArray = (MediaInfoLoader[]) this.slots;
                sequence = current;
            }
        }
    }
}
