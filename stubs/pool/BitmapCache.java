// Stands in for Glide's BitmapPool, handing on to Glide's LruBitmapPool.
package pool;

import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;

public final class BitmapCache extends LruBitmapPool {
	public BitmapCache(long maxSize) {
		super(maxSize);
	}
}
