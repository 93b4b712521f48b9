// Stands in for kotlinx.coroutines.flow.StateFlowSlot: one collector's slot of a state flow.
package flow;

public final class MediaInfoLoader {
    /** Set when the flow has a state that this slot's collector has not taken yet. */
    public boolean pending;

    public final void makePending() {
        // Only a flag is set here; kotlinx's StateFlowSlot.makePending also resumes a collector
        // suspended on the slot.
        pending = true;
    }
}
