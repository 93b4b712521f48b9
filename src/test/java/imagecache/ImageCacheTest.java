/*
 * Checks the image-cache pieces under Robolectric through their package-visible fields: the disk
 * cache from DefaultDiskCacheFactory, SafeKeyGenerator's SHA-256 names and its bounded memo, the
 * low-RAM size multiplier, ResourceLruCache eviction and trimming, and ObjectPool reuse. Keys are
 * lambdas that feed a string's UTF-8 bytes to a MessageDigest, so sha256Hex computes the name a
 * cache should derive for the same string. Each test builds its own objects; only
 * ByteArrayWrapper.queue is static, and it is cleared before use.
 */
package imagecache;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import buffers.ByteArrayWrapper;
import cacheengine.Resource;
import keys.CacheKey;
import recycling.RecyclableEntry;

@RunWith(RobolectricTestRunner.class)
public class ImageCacheTest {
	private final Context app = RuntimeEnvironment.getApplication();

	/**
	 * Resource with a size fixed at construction whose recycle only sets a flag, so a test can see
	 * which entries a cache handed back for recycling.
	 */
	static final class Res implements Resource {
		final int size;
		boolean recycled;
		Res(int size) { this.size = size; }
		public Object get() { return this; }
		public int size() { return size; }
		public void recycle() { recycled = true; }
	}

	/**
	 * Two keys made from the same string are distinct objects but feed identical bytes, so they
	 * digest to the same name.
	 */
	static CacheKey key(String s) {
		return md -> md.update(s.getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * Lower-case hex of the SHA-256 digest, two digits per byte (%02x keeps leading zeros), giving
	 * 64 characters.
	 */
	static String sha256Hex(String s) throws Exception {
		StringBuilder sb = new StringBuilder();
		for (byte b : MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b));
		return sb.toString();
	}

	/**
	 * Writer callback for DiskCache.put: true only when the bytes were written, so an IOException
	 * reports a failed write instead of throwing.
	 */
	static boolean write(File file, String text) {
		try {
			Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	@Test
	public void diskCacheStoresEntriesUnderTheirSha256Key() throws Exception {
		DiskCache cache = new DefaultDiskCacheFactory(app).build();
		CacheKey key = key("frame-1");
		// The second put under the same key does not replace the first content, as the read of
		// "abc" below shows.
		cache.put(key, f -> write(f, "abc"));
		cache.put(key, f -> write(f, "other"));
		File file = cache.get(key);
		assertEquals(new File(app.getCacheDir(), "image_manager_disk_cache"), file.getParentFile());
		// The entry file is the safe key plus ".0", the index of the entry's one value.
		assertEquals(sha256Hex("frame-1") + ".0", file.getName());
		assertEquals("abc", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
		CacheKey failed = key("frame-2");
		// A writer that returns false leaves no entry behind, so get returns null.
		cache.put(failed, f -> false);
		assertNull(cache.get(failed));
		// The built cache is a disklru.DiskLruCache, and its opened instance reports the
		// configured maximum size.
		assertEquals(262144000L, ((disklru.DiskLruCache) cache).open().getMaxSize());
	}

	@Test
	public void diskCacheIsNullWhenItsFolderCannotBeMade() throws Exception {
		// A plain file takes the folder's name, so the folder cannot be made and build returns
		// null instead of a cache.
		assertTrue(new File(app.getCacheDir(), "image_manager_disk_cache").createNewFile());
		assertNull(new DefaultDiskCacheFactory(app).build());
	}

	@Test
	public void safeKeysAreStableAndTheLast1000AreCached() throws Exception {
		SafeKeyGenerator generator = new SafeKeyGenerator();
		CacheKey a = key("a");
		String safeKey = generator.getSafeKey(a);
		assertEquals(sha256Hex("a"), safeKey);
		// A new key object from the same string gives an equal name, since the name comes from the
		// digested bytes.
		assertEquals(safeKey, generator.getSafeKey(key("a")));
		assertEquals(sha256Hex("b"), generator.getSafeKey(key("b")));
		// The memo holds the very String computed for a, looked up by the key object a.
		assertSame(safeKey, generator.cache.get(a));
		// A thousand more keys push a out: the memo keeps the 1000 most recent, one unit per entry
		// as currentSize shows.
		for (int i = 0; i < 1000; i++) generator.getSafeKey(key("k" + i));
		assertNull(generator.cache.get(a));
		assertEquals(1000, generator.cache.currentSize);
	}

	@Test
	public void memoryMultiplierFollowsTheLowRamRule() {
		assertEquals(1f, new MemorySizeCalculator(app).sizeMultiplier, 0f);
		// Marking the device as low-RAM turns the multiplier from 1 into 0.
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setIsLowRamDevice(true);
		assertEquals(0f, new MemorySizeCalculator(app).sizeMultiplier, 0f);
	}

	@Test
	public void evictedResourcesGoToTheOwnersRecycler() {
		// Capacity 100 with two 60-byte entries: the second put reaches 120, so the least recently
		// used entry is evicted and 60 remains.
		ResourceLruCache cache = new ResourceLruCache(100L);
		cache.owner = new com.bumptech.glide.load.engine.b();
		Res older = new Res(60), newer = new Res(60);
		CacheKey k1 = key("1"), k2 = key("2");
		cache.put(k1, older);
		cache.put(k2, newer);
		assertNull(cache.get(k1));
		assertSame(newer, cache.get(k2));
		assertEquals(60, cache.currentSize);
		// Idling the main looper lets any recycling posted there run before the flags are checked.
		ShadowLooper.idleMainLooper();
		assertTrue(older.recycled);
		assertFalse(newer.recycled);
	}

	@Test
	public void trimMemoryEmptiesOrHalvesByLevel() {
		// Each pair is a trim level and how many 25-byte entries remain out of four (100): level
		// 10 keeps all four, 15 keeps two (50), 40 keeps none.
		int[][] levelAndKept = {{10, 4}, {15, 2}, {40, 0}};
		for (int[] c : levelAndKept) {
			ResourceLruCache cache = new ResourceLruCache(100L);
			for (int i = 0; i < 4; i++) cache.put(key("" + i), new Res(25));
			cache.trimMemory(c[0]);
			assertEquals("level " + c[0], c[1] * 25L, cache.currentSize);
		}
	}

	@Test
	public void byteArrayCacheHolds500AndQueuesEvictedWrappers() {
		// Built from a config object rather than a byte size; the asserts below show this cache
		// counts entries and holds 500.
		ResourceLruCache cache = new ResourceLruCache(new com.bumptech.glide.c_2(0, null));
		// The queue is static, so it is cleared to keep wrappers from earlier tests out of the
		// count.
		ByteArrayWrapper.queue.clear();
		ByteArrayWrapper first = new ByteArrayWrapper();
		cache.put(first, "v");
		// The 501st put evicts first, the oldest entry, which becomes the only wrapper on the
		// queue.
		for (int i = 0; i < 500; i++) cache.put(new ByteArrayWrapper(), "v");
		assertEquals(500, cache.currentSize);
		assertNull(cache.get(first));
		assertEquals(1, ByteArrayWrapper.queue.size());
		assertSame(first, ByteArrayWrapper.queue.peek());
	}

	@Test
	public void objectPoolKeepsTenBuffersAndClearsRecycledEntries() {
		// Pool 0 hands out ReusableBuffer objects; pool 1 below holds RecyclableEntry objects.
		ObjectPool buffers = new ObjectPool(0);
		ReusableBuffer[] taken = new ReusableBuffer[11];
		for (int i = 0; i < 11; i++) taken[i] = buffers.obtain();
		for (ReusableBuffer b : taken) buffers.release(b);
		// Eleven released but ten kept: the pool stops at 10 and drops the extra.
		assertEquals(10, buffers.pool.size());
		// obtain hands back a pooled buffer, taken[0], instead of making a new one.
		assertSame(taken[0], buffers.obtain());
		// Buffers obtained while the pool was empty are distinct objects.
		assertNotSame(taken[1], taken[2]);

		ObjectPool entries = new ObjectPool(1);
		RecyclableEntry entry = new RecyclableEntry();
		entry.first = "a";
		entry.second = "b";
		// recycle nulls both fields before pooling the entry, so a pooled entry keeps no
		// references.
		entries.recycle(entry);
		assertNull(entry.first);
		assertNull(entry.second);
		assertSame(entry, entries.pool.peek());
	}
}
