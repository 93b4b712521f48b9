/*
 * Disk cache factory configured with the given context and the directory name
 * image_manager_disk_cache.
 */
package imagecache;

import android.content.Context;

import cacheconfig.CacheConfig;

public final class DefaultDiskCacheFactory extends DiskCacheFactory {
    public DefaultDiskCacheFactory(Context context) {
        super(new CacheConfig(8, context, "image_manager_disk_cache"));
    }

}
