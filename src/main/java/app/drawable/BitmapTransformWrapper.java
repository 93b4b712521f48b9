/*
 * Lets a bitmap-only transformation act on a FrameDrawable resource. The drawable's first frame is
 * wrapped as a pooled resource tied to the context's bitmap pool, and the wrapped transformation
 * runs on it. Its output is stored with the transformation on the drawable's shared FrameLoader,
 * and the drawable resource is returned as it was. Cache keys, equality and hash codes all come
 * from the wrapped transformation, so wrappers around equal transformations match.
 */
package app.drawable;

import android.graphics.Bitmap;

import java.security.MessageDigest;

import bitmap.PooledBitmapResource;
import cacheengine.Resource;
import load.ResourceTransformation;
import pool.BitmapCache;

// Wraps a bitmap transformation so it can be applied to a FrameDrawable.
public final class BitmapTransformWrapper implements ResourceTransformation
{

	public final ResourceTransformation wrapped;

	public BitmapTransformWrapper (ResourceTransformation transformation)
	{
		util.Preconditions.checkNotNull(transformation);
		wrapped = transformation;
	}

	@Override
	public final Resource transform (com.bumptech.glide.h_2 glideContext, Resource resource, int outWidth, int outHeight)
	{
		FrameDrawable drawable = (FrameDrawable)resource.get();

		BitmapCache bitmapPool = com.bumptech.glide.b.a(glideContext).b;
		Bitmap bitmap = drawable.constantState.state.firstFrame;
		PooledBitmapResource bitmapResource = new PooledBitmapResource(bitmap, bitmapPool);

		// Apply the wrapped transformation
		Resource transformedResource = wrapped.transform(glideContext, bitmapResource, outWidth, outHeight);
		// A different result means the pooled first-frame wrapper is no longer used and is
		// recycled; if the same resource comes back, it is the output and is kept.
		if (!bitmapResource.equals(transformedResource))
		{
			bitmapResource.recycle();

		}
		Bitmap transformedBitmap = (Bitmap)transformedResource.get();

		// Store the transformation and its result on the frame loader
		FrameLoader loader = drawable.constantState.state;
		loader.setFrameTransformation(wrapped, transformedBitmap);
		return resource;
	}

	@Override
	public final void updateDiskCacheKey (MessageDigest messageDigest)
	{
		wrapped.updateDiskCacheKey(messageDigest);
	}

	@Override
	public final boolean equals (Object o)
	{
		if (o instanceof BitmapTransformWrapper)
		{
			BitmapTransformWrapper other = (BitmapTransformWrapper)o;
			return wrapped.equals(other.wrapped);
		} else
		{
			return false;
		}
	}

	@Override
	public final int hashCode ()
	{
		return wrapped.hashCode();
	}
}
