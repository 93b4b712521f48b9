/*
 * Checks the animated frame drawable pieces: BitmapTarget posting itself at frame time,
 * BitmapTransformWrapper applying a transformation to the loader's first frame and pooling what it
 * replaces, wrapper key and equality, and the constant state that makes new drawables on the same
 * loader.
 */
package app.drawable;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.bumptech.glide.h_2;
import com.bumptech.glide.request.a_2;

import java.security.MessageDigest;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import bitmap.PooledBitmapResource;
import cacheengine.Resource;
import load.ResourceTransformation;
import pool.BitmapCache;

@RunWith(RobolectricTestRunner.class)
public class FrameDrawableTest {
	private final Context app = RuntimeEnvironment.getApplication();

	// Returns a new resource holding out, or the given resource when out is null.
	static final class Fixed implements ResourceTransformation {
		/**
		 * When non-null, this bitmap is wrapped in a new PooledBitmapResource backed by the Glide
		 * bitmap pool.
		 */
		final Bitmap out;
		final String id;
		Fixed(Bitmap out, String id) { this.out = out; this.id = id; }
		public Resource transform(h_2 c, Resource r, int w, int h) {
			return out == null ? r : new PooledBitmapResource(out, com.bumptech.glide.b.a(c).b);
		}
		/**
		 * The cache key is only the id bytes; equals and hashCode also use only the id, so two
		 * Fixed objects with the same id are interchangeable.
		 */
		public void updateDiskCacheKey(MessageDigest md) { md.update(id.getBytes()); }
		public boolean equals(Object o) { return o instanceof Fixed && ((Fixed) o).id.equals(id); }
		public int hashCode() { return id.hashCode(); }
	}

	/**
	 * Minimal Resource that returns the given value, reports size 1 and ignores recycling.
	 */
	static Resource holding(Object value) {
		return new Resource() {
			public Object get() { return value; }
			public int size() { return 1; }
			public void recycle() {}
		};
	}

	static Bitmap bitmap(int w, int h) {
		return Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
	}

	@Test
	public void bitmapTargetTakesOriginalSizeAndSendsItselfAtFrameTime() {
		List<Object> got = new ArrayList<>();
		// Records each message's what and obj in order, so the assertions can check both.
		Handler handler = new Handler(Looper.getMainLooper(), m -> {
			got.add(m.what);
			got.add(m.obj);
			return true;
		});
		// The frame time is 50 ms ahead of now.
		BitmapTarget target = new BitmapTarget(handler, 3, SystemClock.uptimeMillis() + 50);
		Bitmap frame = bitmap(4, 4);
		a_2 request = new a_2(target, frame);
		target.setRequest(request);
		// Once getSize has run, the request has delivered its frame to the target.
		target.getSize(request);
		assertSame(frame, target.bitmap);
		// Idling without advancing the clock sends nothing, because the frame time has not come.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(got.isEmpty());
		// After 50 ms the target sends a message with what 1 and itself as obj.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		assertEquals(1, got.get(0));
		assertSame(target, got.get(1));
		// Clearing the load drops the target's bitmap reference.
		target.onLoadCleared(null);
		assertNull(target.bitmap);
	}

	@Test
	public void transformRunsOnFirstFrameAndRecyclesOnlyAReplacedTemporary() {
		h_2 context = new h_2(app);
		BitmapCache pool = com.bumptech.glide.b.a(context).b;
		// Emptying the pool first lets the later getCurrentSize check start from 0.
		pool.clearMemory();
		Bitmap first = bitmap(8, 8), scaled = bitmap(4, 4);
		FrameLoader loader = new FrameLoader(first);
		Resource resource = holding(new FrameDrawable(new WrappedConstantState(loader)));
		Fixed shrink = new Fixed(scaled, "shrink");
		// The same resource comes back; only the loader's state changes, with the scaled 4x4 frame
		// and the transformation both stored.
		assertSame(resource, new BitmapTransformWrapper(shrink).transform(context, resource, 4, 4));
		assertSame(scaled, loader.firstFrame);
		assertSame(shrink, loader.transformation);
		// The replaced 8x8 first frame went into the pool, so asking the pool for 8x8 ARGB_8888
		// returns that very bitmap.
		assertSame(first, pool.get(8, 8, Bitmap.Config.ARGB_8888));

		Fixed unchanged = new Fixed(null, "same");
		// A transformation that returns its input leaves the frame bitmap unchanged.
		new BitmapTransformWrapper(unchanged).transform(context, resource, 4, 4);
		// Nothing is pooled when the frame is not replaced, and the current frame is not recycled,
		// yet the new transformation is still recorded.
		assertEquals(0, pool.getCurrentSize());
		assertFalse(scaled.isRecycled());
		assertSame(scaled, loader.firstFrame);
		assertSame(unchanged, loader.transformation);
	}

	@Test
	public void wrapperKeyAndEqualityAreTheWrappedOnes() throws Exception {
		BitmapTransformWrapper a = new BitmapTransformWrapper(new Fixed(null, "x"));
		// Wrappers are equal, with equal hashes, when the wrapped transformations are equal.
		assertEquals(a, new BitmapTransformWrapper(new Fixed(null, "x")));
		assertEquals(a.hashCode(), new BitmapTransformWrapper(new Fixed(null, "x")).hashCode());
		assertNotEquals(a, new BitmapTransformWrapper(new Fixed(null, "y")));
		// A wrapper never equals the bare transformation it wraps.
		assertNotEquals(a, new Fixed(null, "x"));
		MessageDigest viaWrapper = MessageDigest.getInstance("SHA-256"), direct = MessageDigest.getInstance("SHA-256");
		a.updateDiskCacheKey(viaWrapper);
		new Fixed(null, "x").updateDiskCacheKey(direct);
		// The digests match, so the wrapper adds nothing of its own to the disk cache key.
		assertArrayEquals(direct.digest(), viaWrapper.digest());
	}

	@Test
	public void constantStateMakesNewFrameDrawablesOnItsLoader() {
		FrameLoader loader = new FrameLoader(bitmap(6, 3));
		Drawable drawable = new FrameDrawable(new WrappedConstantState(loader));
		// Covers both newDrawable overloads, with and without Resources.
		for (Drawable copy : new Drawable[] {drawable.getConstantState().newDrawable(), drawable.getConstantState().newDrawable(app.getResources())}) {
			assertNotSame(drawable, copy);
			// Each copy is a new drawable whose constant state holds the same loader.
			assertSame(loader, ((FrameDrawable) copy).constantState.state);
			// Intrinsic width comes from the loader's 6x3 first frame.
			assertEquals(6, copy.getIntrinsicWidth());
		}
	}
}
