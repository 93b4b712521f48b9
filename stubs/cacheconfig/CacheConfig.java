// Stands in for Glide's cache directory getter (internal cache dir + folder name) handed to the disk cache factory.
package cacheconfig;

public final class CacheConfig {
	public final int type;
	public final Object context;
	public final Object directoryName;

	public CacheConfig(int type, Object context, Object directoryName) {
		this.type = type;
		this.context = context;
		this.directoryName = directoryName;
	}
}
