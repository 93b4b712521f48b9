// Stands in for kotlinx.coroutines.flow.StateFlowSlot: one collector's slot of a state flow.
package flow;

public final class MediaInfoLoader {
}
