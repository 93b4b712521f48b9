/*
 * Receives one loaded bitmap tagged with a frame index and hands it to a Handler. The loader
 * attaches its request through setRequest and asks for a size through getSize, which passes the
 * fixed override pair straight to the callback. When the resource arrives, onResourceReady keeps
 * the Bitmap in the public bitmap field and queues message 1 with this target as its object, due
 * at frameTime, so the receiver gets the bitmap together with frameIndex. Clearing the load drops
 * the bitmap, and the remaining lifecycle callbacks do nothing.
 */
package app.drawable;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import request.LoadRequest;
import target.LoadTarget;
import target.SizeCallback;
import transition.TransitionEffect;
import util.SizeUtil;

public final class BitmapTarget implements LoadTarget
{

	public LoadRequest request;
	public Bitmap bitmap;
	public final int overrideWidth;
	public final int overrideHeight;
	public final Handler handler;
	public final int frameIndex;
	/**
	 * Absolute time in the SystemClock.uptimeMillis base, since that is how sendMessageAtTime
	 * reads it.
	 */
	public final long frameTime;

	public BitmapTarget (Handler handler, int frameIndex, long frameTime)
	{
		if (!SizeUtil.isValidDimensions(Integer.MIN_VALUE, Integer.MIN_VALUE))
		{
			throw new IllegalArgumentException("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given" + " width: " + Integer.MIN_VALUE + " and height: " + Integer.MIN_VALUE);
		}
		overrideWidth = Integer.MIN_VALUE;
		overrideHeight = Integer.MIN_VALUE;
		this.handler = handler;
		this.frameIndex = frameIndex;
		this.frameTime = frameTime;
	}

	@Override
	public final void getSize (SizeCallback callback)
	{
		((com.bumptech.glide.request.a_2)callback).n(overrideWidth, overrideHeight);
	}

	@Override
	public final void removeCallback (SizeCallback callback)
	{
	}

	@Override
	public final void onLoadStarted (Drawable drawable)
	{
	}

	@Override
	public final void onStop ()
	{
	}

	@Override
	public final void setRequest (LoadRequest newRequest)
	{
		request = newRequest;
	}

	@Override
	public final void onLoadFailed (Drawable drawable)
	{
	}

	@Override
	public final LoadRequest getRequest ()
	{
		return request;
	}

	@Override
	public final void onLoadCleared (Drawable drawable)
	{
		bitmap = null;
	}

	@Override
	public final void onResourceReady (Object resource, TransitionEffect transition)
	{
		bitmap = (Bitmap)resource;
		handler.sendMessageAtTime(handler.obtainMessage(1, this), frameTime);
	}

	@Override
	public final void onDestroy ()
	{
	}

	@Override
	public final void onStart ()
	{
	}
}
