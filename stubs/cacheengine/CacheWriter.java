// Stands in for Glide's DiskCache.Writer: writes an entry's data into the file the disk cache gives.
package cacheengine;

import java.io.File;

public interface CacheWriter {
	boolean write(File file);
}
