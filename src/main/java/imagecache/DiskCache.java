/*
 * Contract for storing a key's entry through a writer and fetching its file.
 */
package imagecache;

import java.io.File;

import keys.CacheKey;
import cacheengine.CacheWriter;

public interface DiskCache {
	void put(CacheKey key, CacheWriter writer);
	File get(CacheKey key);
}
