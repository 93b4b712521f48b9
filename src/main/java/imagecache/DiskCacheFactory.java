/*
 * Builds a DiskLruCache capped at 262144000 bytes (250 MiB) in a subfolder of the app cache
 * directory. It returns null when that directory is missing or can't be created.
 */
package imagecache;

import android.content.Context;

import java.io.File;

import cacheconfig.CacheConfig;
import disklru.DiskLruCache;

public abstract class DiskCacheFactory {
	public final long maxSize;
	public final CacheConfig config;

	public DiskCacheFactory(CacheConfig config) {
		this.maxSize = 262144000L;
		this.config = config;
	}

	public final DiskLruCache build() {
		CacheConfig config = this.config;
		File cacheDir = ((Context) config.context).getCacheDir();
		if (cacheDir != null) {
			String dirName = (String) config.directoryName;
			// A null name uses the cache directory itself.
			if (dirName != null) {
				cacheDir = new File(cacheDir, dirName);
			}
		} else {
			cacheDir = null;
		}
		if (cacheDir == null) {
			return null;
		}

		if (!cacheDir.isDirectory() && !cacheDir.mkdirs()) {
			return null;
		} else {
			return new DiskLruCache(cacheDir, maxSize);
		}

	}
}
