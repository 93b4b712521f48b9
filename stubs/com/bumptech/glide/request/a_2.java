// Stands in for Glide's SingleRequest for one frame: once the target gives its size (n), hands it the frame.
package com.bumptech.glide.request;

import android.graphics.Bitmap;

import request.LoadRequest;
import target.LoadTarget;
import target.SizeCallback;

public final class a_2 implements LoadRequest, SizeCallback {
	public final LoadTarget target;
	public final Bitmap frame;

	public a_2(LoadTarget target, Bitmap frame) {
		this.target = target;
		this.frame = frame;
	}

	// Integer.MIN_VALUE (Target.SIZE_ORIGINAL) keeps the frame's own size.
	public void n(int width, int height) {
		// Scales the frame at once; Glide's SingleRequest starts an engine load here instead.
		boolean original = width == Integer.MIN_VALUE || height == Integer.MIN_VALUE;
		target.onResourceReady(original ? frame : Bitmap.createScaledBitmap(frame, width, height, true), null);
	}
}
