/*
 * LRU cache with two modes. Type 0 sizes entries by Resource.size and hands evicted resources to
 * its owner. Type 1 counts each entry as 1 in a 500-entry cache and returns evicted
 * ByteArrayWrapper keys to the shared wrapper queue. trimMemory shrinks either kind in response to
 * system memory-trim levels.
 */
package imagecache;

import android.content.ComponentCallbacks2;

import buffers.ByteArrayWrapper;
import cacheengine.Resource;
import cacheutil.LruCache;
import keys.CacheKey;

import com.bumptech.glide.c_2;
import com.bumptech.glide.load.engine.b;

public final class ResourceLruCache extends LruCache {

    // 0: resource memory cache, 1: byte array wrapper cache
    public final int type;
    public Object owner;

    public ResourceLruCache(long maxSize) {
        super(maxSize);
        type=0;

    }

    public ResourceLruCache(c_2 typedFactory) {
        super(500L);
        type=1;
        owner = typedFactory;
    }

    @Override
    public final int getSize(Object object) {
        switch (this.type) {
            case 0:
                // A null value still counts as 1 toward the size budget.
                return (object == null) ? 1 : ((Resource)object).size();
            default:
                return 1;
        }
    }

    @Override
    public final void onItemEvicted(Object evictedKey, Object evictedValue) {
        switch ( this.type) {
            case 0:
                CacheKey key = (CacheKey) evictedKey;
                Resource resource = (Resource) evictedValue;
                ResourceOwner listener = (ResourceOwner) this.owner;
                // With no owner or no resource, the eviction does nothing further.
                if (listener != null && resource != null) {
                    ((b)listener).e.c(resource, true);
                    return;
                }
                break;
            default:
                ByteArrayWrapper byteArrayWrapper=(ByteArrayWrapper)evictedKey;
                byteArrayWrapper.getClass();
                synchronized (ByteArrayWrapper.queue) {
                    ByteArrayWrapper.queue.offer(byteArrayWrapper);
                    return;
                }

        }
    }


    public final void trimMemory(int level) {
        // TRIM_MEMORY_BACKGROUND (40) or higher empties the cache. TRIM_MEMORY_UI_HIDDEN (20) and
        // up, or RUNNING_CRITICAL, halves the limit, so 100 MB trims to 50 MB. Lower levels are
        // ignored.
        if (level >= ComponentCallbacks2.TRIM_MEMORY_BACKGROUND) {
            trimToSize(0L);
        } else if (level >= ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN || level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL) {
            long currentMaxSize;
            synchronized( this ) {

                currentMaxSize = this.maxSize;

            }
            trimToSize(currentMaxSize / 2L);
        }
    }
}
