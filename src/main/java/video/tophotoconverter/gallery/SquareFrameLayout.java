/*
 * Frame layout that measures itself, and its children, as a square whose side is taken from the
 * sizes in the two measure specs.
 */
package video.tophotoconverter.gallery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import app.gallery.OnSizeChangedListener;

public class SquareFrameLayout extends FrameLayout {

    public SquareFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int desiredWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        int desiredHeight = View.MeasureSpec.getSize(heightMeasureSpec);

        // When both sizes are 0, the children are measured freely and the smaller measured side is
        // used: 200 by 120 becomes 120 by 120.
        if (desiredWidth == 0 && desiredHeight == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            int measureDimension = Math.min(getMeasuredWidth(),
                    getMeasuredHeight());
            setMeasuredDimension(measureDimension, measureDimension);
            return;
        }

        int measureDimension;
        // A size of 0 gives no limit on that axis, so the other size wins: 1080 by 0 gives 1080.
        // When both are set the smaller wins: 1080 by 720 gives 720.
        if (desiredWidth == 0 || desiredHeight == 0) {
            measureDimension = Math.max(desiredWidth, desiredHeight);
        } else {
            measureDimension = Math.min(desiredWidth, desiredHeight);
        }
        // An EXACTLY spec on both axes makes the frame take that side in width and height.
        int measureSpec = View.MeasureSpec.makeMeasureSpec(measureDimension,
                View.MeasureSpec.EXACTLY);
        super.onMeasure(measureSpec, measureSpec);
    }

    public void setOnSizeChangedListener(OnSizeChangedListener sizeChangedListener) {
        // The listener is not stored.
    }
    @Override
    public final void onSizeChanged(final int w, final int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }
}
