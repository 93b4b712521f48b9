package video.tophotoconverter.cutter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

/** One slider thumb: a drawable thumbWidth wide and as tall as the slider, at a tick index. */
public class ThumbView extends View {
    public int thumbWidth;
    public int tickIndex;
    public boolean pressed;

    public ThumbView(Context context, int thumbWidth, Drawable drawable) {
        super(context);
        this.thumbWidth = thumbWidth;
        setBackground(drawable);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(thumbWidth, MeasureSpec.getSize(heightMeasureSpec));
    }

    @Override
    public void setPressed(boolean pressed) {
        this.pressed = pressed;
        super.setPressed(pressed);
    }

    /** Hit test in the slider's coordinates; the touch area reaches one thumb width either side. */
    public boolean contains(int x, int y) {
        float left = getX();
        return x >= left - thumbWidth && x <= left + 2 * thumbWidth && y >= 0 && y <= getHeight();
    }

    public int getRangeIndex() {
        return tickIndex;
    }

    public void setTickIndex(int index) {
        tickIndex = index;
    }

    public void setThumbWidth(int width) {
        thumbWidth = width;
        requestLayout();
    }

    public void setThumbDrawable(Drawable drawable) {
        setBackground(drawable);
    }
}
