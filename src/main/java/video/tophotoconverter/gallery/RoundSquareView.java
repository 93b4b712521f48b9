/*
 * Image view, measured square by its width, that draws with transparent rounded corners. draw
 * renders the normal image view into an offscreen ARGB bitmap. It then erases four corner wedges
 * from that bitmap with a DST_OUT paint and copies the result onto the real canvas. The bitmap is
 * kept between draws and recycled when the view is detached.
 */
package video.tophotoconverter.gallery;

import app.ui.ThemeAttrs;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RoundSquareView extends ImageView {

    public Paint cornerPaint, bitmapPaint;
    public Bitmap cacheBitmap;
    /**
     * Corner radii in pixels. With no attributes the 5 is scaled by density, so at density 3 each
     * radius becomes 15.
     */
    public int radiusX = 5, radiusY = 5;

    public RoundSquareView(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs,
                    ThemeAttrs.styleAttrs);
            // When attributes are given, index 1 sets the horizontal radius and index 0 the
            // vertical one. The default is the unscaled 5 px.
            radiusX = a.getDimensionPixelSize(1, radiusX);
            radiusY = a.getDimensionPixelSize(0, radiusY);
            a.recycle();
        } else {
            float density = context.getResources().getDisplayMetrics().density;
            // The int compound assignment truncates, so at density 2.625 the radius becomes 13
            // rather than 13.125.
            radiusX *= density;
            radiusY *= density;
        }

        cornerPaint = new Paint();
        cornerPaint.setColor(Color.WHITE);
        cornerPaint.setAntiAlias(true);
        cornerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        bitmapPaint = new Paint();
        bitmapPaint.setXfermode(null);
    }

    @Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is passed for both axes and the measured width is reused as the height,
        // so a 300 px wide slot yields 300 by 300.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        int width = getMeasuredWidth();
        setMeasuredDimension(width, width);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (cacheBitmap != null) {
            cacheBitmap.recycle();
            cacheBitmap = null;
        }
    }

    @Override
    public final void draw(Canvas drawCanvas) {

        // Allocated at the size of the draw, again whenever that size changes, and cleared each
        // time. getWidth() and getHeight() must be above 0, because createBitmap rejects a zero size.
        if (cacheBitmap == null || cacheBitmap.getWidth() != getWidth() || cacheBitmap.getHeight() != getHeight()) {
            cacheBitmap = Bitmap.createBitmap(getWidth(), getHeight(),
                    Bitmap.Config.ARGB_8888);
        }
        // Clearing keeps pixels from the previous draw from showing where this draw's image is
        // transparent.
        cacheBitmap.eraseColor(Color.TRANSPARENT);
        Canvas canvas = new Canvas(cacheBitmap);
        super.draw(canvas);

        // Each corner path runs along the two edges from the corner to the arc's ends and returns
        // along a quarter of the oval that spans twice the radius. Here the arc starts at its top
        // point (radiusX, 0) and sweeps 90 degrees back to (0, radiusY).
        Path p = new Path();
        p.moveTo(0, radiusY);
        p.lineTo(0, 0);
        p.lineTo(radiusX, 0);
        p.arcTo(new RectF(0, 0, radiusX * 2, radiusY * 2), -90f, -90f);
        p.close();

        canvas.drawPath(p, cornerPaint);

        p = new Path();
        p.moveTo(getWidth(), radiusY);
        p.lineTo(getWidth(), 0);
        p.lineTo(getWidth() - radiusX, 0);
        p.arcTo(new RectF(getWidth() - radiusX * 2, 0, getWidth(), radiusY * 2
                        + 0), -90f, 90f);
        p.close();

        canvas.drawPath(p, cornerPaint);

        p = new Path();
        p.moveTo(0, getHeight() - radiusY);
        p.lineTo(0, getHeight());
        p.lineTo(radiusX, getHeight());
        p.arcTo(new RectF(0, getHeight() - radiusY * 2, radiusX * 2 + 0,
                getHeight()), 90f, 90f);
        p.close();

        canvas.drawPath(p, cornerPaint);

        p = new Path();
        p.moveTo(getWidth() - radiusX, getHeight());
        p.lineTo(getWidth(), getHeight());
        p.lineTo(getWidth(), getHeight() - radiusY);
        p.arcTo(new RectF(getWidth() - radiusX * 2, getHeight() - radiusY * 2,
                getWidth(), getHeight()), 0, 90f);
        p.close();

        canvas.drawPath(p, cornerPaint);

        // Cutting the corners on the offscreen bitmap limits DST_OUT to this view's own pixels.
        // The corners then stay transparent when the bitmap is copied onto drawCanvas.
        drawCanvas.drawBitmap(cacheBitmap, 0, 0, bitmapPaint);
    }
}
