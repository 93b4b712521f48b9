// Stands in for Glide's GifFrameLoader: holds the first frame and the transformation applied to the frames.
package app.drawable;

import android.graphics.Bitmap;

import load.ResourceTransformation;

public final class FrameLoader {
	public Bitmap firstFrame;
	public ResourceTransformation transformation;

	public FrameLoader(Bitmap firstFrame) {
		this.firstFrame = firstFrame;
	}

	public void setFrameTransformation(ResourceTransformation transformation, Bitmap firstFrame) {
		// Both values are stored without checks, whereas Glide's GifFrameLoader rejects a null
		// value for either.
		this.transformation = transformation;
		this.firstFrame = firstFrame;
	}
}
