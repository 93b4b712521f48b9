// Stands in for Glide's Transformation: changes a resource for a target size; equal transformations share cache keys.
package load;

import java.security.MessageDigest;

import cacheengine.Resource;

public interface ResourceTransformation {
	Resource transform(com.bumptech.glide.h_2 glideContext, Resource resource, int outWidth, int outHeight);

	/**
	 * Glide's Transformation inherits this method from Key, which this interface does not extend.
	 */
	void updateDiskCacheKey(MessageDigest messageDigest);
}
