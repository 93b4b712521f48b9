// Stands in for Glide's BitmapResource (handing on to it): a Bitmap resource that goes back to its BitmapCache on recycle.
package bitmap;

import android.graphics.Bitmap;

import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import cacheengine.Resource;
import pool.BitmapCache;

public final class PooledBitmapResource extends BitmapResource implements Resource {
	public PooledBitmapResource(Bitmap bitmap, BitmapCache pool) {
		super(bitmap, pool);
	}

	@Override
	public int size() {
		return getSize();
	}
}
