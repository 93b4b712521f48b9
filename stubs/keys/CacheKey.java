// Stands in for Glide's Key: names a cached item and feeds its identity into a digest.
package keys;

import java.security.MessageDigest;

public interface CacheKey {
	void updateDigest(MessageDigest messageDigest);
}
