// Stands in for kotlinx.coroutines.flow.internal.AbstractSharedFlow: the slots of a flow's collectors.
package shared;

public abstract class SubscriberHolder {
    /** Null until a collector takes a slot. */
    public Object[] slots;

    /** slotCount: size of the slot array a first collector would make; nothing collects here. */
    public SubscriberHolder(int slotCount) {
    }
}
