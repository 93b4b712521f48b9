/*
 * Turns a cache key into the hex string of its message digest. Results are kept in a 1000-entry
 * LRU. Digesters are borrowed from a pool created with size 10, so one isn't built on each call.
 */
package imagecache;

import com.bumptech.glide.c_2;
import util.Preconditions;

import cacheutil.CharArrays;
import cacheutil.LruCache;
import pooling.Pool;
import pooling.Pools;

import keys.CacheKey;

public final class SafeKeyGenerator
{
    public final LruCache cache ;
    public final Pool digesterPool;

    public SafeKeyGenerator()  {
        this.cache = new LruCache<CacheKey, String>(1000L);
        digesterPool  = Pools.create(10, new c_2(2,this));
    }

    public final String calculate(CacheKey key)
    {
        Object pooled = this.digesterPool.acquire();

        Preconditions.checkNotNull(pooled);

        String safeKey;

        Digester digester=(Digester)pooled;

        // The digester goes back to the pool in finally, even if hashing throws.
        try
        {
            key.updateDigest(digester.messageDigest);
            byte[] digestBytes = digester.messageDigest.digest();
            char[] buffer = CharArrays.HEX_CHAR_BUFFER;
            // hex-encode the digest into the shared buffer
            synchronized (buffer)
            {
                // Each byte becomes two hex chars, high nibble first: 0xA7 gives HEX_DIGITS[10]
                // then HEX_DIGITS[7].
                for (int i = 0; i < digestBytes.length; i++) {
                    int value = digestBytes[i] & 0xff;
                    int index = i * 2;
                    char[] hexDigits = CharArrays.HEX_DIGITS;
                    buffer[index] = hexDigits[value >>> 4];
                    buffer[index + 1] = hexDigits[value & 0xf];
                }
                // The whole shared buffer becomes the string, so its length fixes the key length.
                // Copying it under the lock stops another thread from overwriting it first.
                safeKey = new String(buffer);
            }
        }
        finally
        {
            this.digesterPool.release(digester);
        }
        return safeKey;
    }

    public final String getSafeKey(CacheKey key)
    {
        String cached;

        synchronized (this.cache)
        {
            cached = (String)this.cache.get(key);
        }
        String safeKey;
        if (cached == null) {
            safeKey = calculate(key);
        }
        else{safeKey= cached;}
        // The key is stored on every call, whether it came from the cache or was just computed.
        synchronized (this.cache)
        {
            this.cache.put(key, safeKey);
            return safeKey;

        }

    }


}
