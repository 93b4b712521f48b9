/*
 * Shares one FrameLoader among drawables: each newDrawable call, with or without Resources, builds
 * a new FrameDrawable over this same state, and no changing configurations are reported.
 */
package app.drawable;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public final class WrappedConstantState extends Drawable.ConstantState
{

	public final FrameLoader state;

	public WrappedConstantState (FrameLoader loader)
	{
		state = loader;
	}

	@Override
	public final int getChangingConfigurations ()
	{
		return 0;
	}

	@Override
	public final Drawable newDrawable ()
	{
		return new FrameDrawable(this);
	}

	@Override
	public final Drawable newDrawable (Resources resources)
	{
		return new FrameDrawable(this);
	}
}
