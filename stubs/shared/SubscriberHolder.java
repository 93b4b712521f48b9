// Stands in for kotlinx.coroutines.flow.internal.AbstractSharedFlow: the slots of a flow's collectors.
package shared;

public abstract class SubscriberHolder {
    /** Size of the slot array the first collector makes. */
    public final int slotCount;
    /** Null until a collector takes a slot. */
    public Object[] slots;

    public SubscriberHolder(int slotCount) {
        this.slotCount = slotCount;
    }
}
