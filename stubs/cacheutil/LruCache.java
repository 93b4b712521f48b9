// Stands in for Glide's util.LruCache: a size-bounded map that evicts the least recently used entries.
package cacheutil;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class LruCache<T, Y> {
	public final LinkedHashMap<T, Object[]> cache = new LinkedHashMap<>(100, 0.75f, true);
	public long maxSize;
	public long currentSize;

	public LruCache(long size) {
		maxSize = size;
	}

	public int getSize(Y item) {
		return 1;
	}

	public void onItemEvicted(T key, Y item) {
	}

	@SuppressWarnings("unchecked")
	public synchronized Y get(T key) {
		Object[] entry = cache.get(key);
		return entry == null ? null : (Y) entry[0];
	}

	// Each entry is {value, size}. An item as big as the whole cache is evicted at once.
	@SuppressWarnings("unchecked")
	public synchronized Y put(T key, Y item) {
		int itemSize = getSize(item);
		if (itemSize >= maxSize) {
			onItemEvicted(key, item);
			return null;
		}
		if (item != null) currentSize += itemSize;
		Object[] old = cache.put(key, item == null ? null : new Object[] {item, itemSize});
		if (old != null) {
			currentSize -= (Integer) old[1];
			if (!old[0].equals(item)) onItemEvicted(key, (Y) old[0]);
		}
		trimToSize(maxSize);
		return old == null ? null : (Y) old[0];
	}

	@SuppressWarnings("unchecked")
	public synchronized void trimToSize(long size) {
		while (currentSize > size) {
			Iterator<Map.Entry<T, Object[]>> it = cache.entrySet().iterator();
			Map.Entry<T, Object[]> last = it.next();
			Object[] entry = last.getValue();
			it.remove();
			// An entry with a null value is dropped without changing currentSize, whereas Glide's
			// LruCache reads that entry's size and fails here.
			if (entry == null) continue;
			currentSize -= (Integer) entry[1];
			onItemEvicted(last.getKey(), (Y) entry[0]);
		}
	}
}
