// Stands in for Glide's ActiveResources: resources in use, each dropped once its reference is queued (TaskRunnable 2).
package engine;

import java.lang.ref.ReferenceQueue;
import java.util.HashMap;

public final class ReferenceCleaner {
    public final ReferenceQueue<Object> referenceQueue = new ReferenceQueue<>();
    public final HashMap<Object, ResourceReference> active = new HashMap<>();

    public synchronized void cleanup(ResourceReference reference) {
        // Unlike Glide's ActiveResources, which then hands a cacheable resource to its listener as
        // released, this stub only drops the entry.
        if (active.get(reference.key) == reference) active.remove(reference.key);
        reference.clear();
    }
}
