// Stands in for Glide's MemoryCache.ResourceRemovedListener: the owner of ResourceLruCache that takes evicted resources.
package imagecache;

/**
 * Glide's ResourceRemovedListener declares onResourceRemoved; this stub declares nothing.
 */
public interface ResourceOwner {
}
