// Stands in for Glide's singleton (Glide.get) as far as its bitmap pool b goes.
package com.bumptech.glide;

import imagecache.MemorySizeCalculator;
import pool.BitmapCache;

public final class b {
	public static b instance;
	public final BitmapCache b;

	public b(BitmapCache bitmapPool) {
		this.b = bitmapPool;
	}

	// The pool holds one screen of ARGB_8888 pixels times the calculator's multiplier (0 on low-RAM devices).
	public static synchronized b a(h_2 context) {
		// Builds only the bitmap pool; Glide.get also sets up the engine and caches.
		if (instance == null) {
			MemorySizeCalculator calculator = new MemorySizeCalculator(context.getApplicationContext());
			c_2 screen = calculator.screenDimensions;
			instance = new b(new BitmapCache(Math.round(screen.getWidthPixels() * screen.getHeightPixels() * 4 * calculator.sizeMultiplier)));
		}
		return instance;
	}
}
