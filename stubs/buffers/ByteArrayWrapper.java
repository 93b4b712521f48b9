// Stands in for Glide's ModelCache key: wrappers evicted from ResourceLruCache type 1 wait in a shared queue for reuse.
package buffers;

import java.util.ArrayDeque;

public final class ByteArrayWrapper {
	public static final ArrayDeque<ByteArrayWrapper> queue = new ArrayDeque<>(0);
}
