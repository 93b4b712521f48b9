// Stands in for Glide's Engine as ResourceLruCache's owner: resources evicted from the memory cache go to its recycler e.
package com.bumptech.glide.load.engine;

import imagecache.ResourceOwner;
import recycling.ResourceRecycler;

public final class b implements ResourceOwner {
	public final ResourceRecycler e = new ResourceRecycler();
}
