// Stands in for Glide's GifDrawable: draws its loader's frame and shares its WrappedConstantState.
package app.drawable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public final class FrameDrawable extends Drawable {
	public final WrappedConstantState constantState;
	public final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

	public FrameDrawable(WrappedConstantState state) {
		constantState = state;
	}

	@Override
	public void draw(Canvas canvas) {
		// Only the first frame is ever drawn and nothing advances it, unlike Glide's GifDrawable,
		// which draws the loader's current frame and animates.
		Bitmap frame = constantState.state.firstFrame;
		if (frame != null) canvas.drawBitmap(frame, null, getBounds(), paint);
	}

	@Override
	public void setAlpha(int alpha) {
		paint.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(ColorFilter colorFilter) {
		paint.setColorFilter(colorFilter);
	}

	@Override
	public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}

	@Override
	public ConstantState getConstantState() {
		return constantState;
	}

	@Override
	public int getIntrinsicWidth() {
		Bitmap frame = constantState.state.firstFrame;
		return frame == null ? -1 : frame.getWidth();
	}

	@Override
	public int getIntrinsicHeight() {
		Bitmap frame = constantState.state.firstFrame;
		return frame == null ? -1 : frame.getHeight();
	}
}
