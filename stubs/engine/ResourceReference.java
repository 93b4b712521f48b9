// Stands in for Glide's ActiveResources.ResourceWeakReference: a weak reference to an active resource, by key.
package engine;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public final class ResourceReference extends WeakReference<Object> {
    /**
     * Glide's ResourceWeakReference also keeps isCacheable and a strong hold on the resource; this
     * stub keeps only the key.
     */
    public final Object key;

    public ResourceReference(Object key, Object resource, ReferenceQueue<Object> queue) {
        super(resource, queue);
        this.key = key;
    }
}
