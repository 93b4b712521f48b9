// Stands in for Glide's DiskLruCacheWrapper: a DiskCache on Glide's served disklrucache, keyed by SafeKeyGenerator.
package disklru;

import android.util.Log;

import java.io.File;
import java.io.IOException;

import cacheengine.CacheWriter;
import imagecache.DiskCache;
import imagecache.SafeKeyGenerator;
import keys.CacheKey;

public final class DiskLruCache implements DiskCache {
	public final File directory;
	public final long maxSize;
	public final SafeKeyGenerator keyGenerator = new SafeKeyGenerator();
	public com.bumptech.glide.disklrucache.DiskLruCache cache;

	public DiskLruCache(File directory, long maxSize) {
		this.directory = directory;
		this.maxSize = maxSize;
	}

	public synchronized com.bumptech.glide.disklrucache.DiskLruCache open() throws IOException {
		if (cache == null) cache = com.bumptech.glide.disklrucache.DiskLruCache.open(directory, 1, 1, maxSize);
		return cache;
	}

	@Override
	public File get(CacheKey key) {
		try {
			com.bumptech.glide.disklrucache.DiskLruCache.Value value = open().get(keyGenerator.getSafeKey(key));
			return value == null ? null : value.getFile(0);
		} catch (IOException e) {
			// Logs every time, unlike Glide, which first checks Log.isLoggable at WARN.
			Log.w("DiskLruCache", "Unable to get from disk cache", e);
			return null;
		}
	}

	// An entry already there is kept; a writer returning false leaves no entry.
	@Override
	public synchronized void put(CacheKey key, CacheWriter writer) {
		// Puts queue on this whole cache, unlike Glide, which locks each key on its own.
		String safeKey = keyGenerator.getSafeKey(key);
		try {
			com.bumptech.glide.disklrucache.DiskLruCache diskCache = open();
			if (diskCache.get(safeKey) != null) return;
			com.bumptech.glide.disklrucache.DiskLruCache.Editor editor = diskCache.edit(safeKey);
			if (editor == null) throw new IllegalStateException("Had two simultaneous puts for: " + safeKey);
			try {
				if (writer.write(editor.getFile(0))) editor.commit();
			} finally {
				editor.abortUnlessCommitted();
			}
		} catch (IOException e) {
			Log.w("DiskLruCache", "Unable to put to disk cache", e);
		}
	}
}
