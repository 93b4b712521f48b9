/*
 * A horizontal range picker built as a ViewGroup that holds two ThumbView children sliding along a
 * track split into tickIntervals equal steps. Both thumbs are laid out at the origin and moved
 * with setX, and they snap to tick indexes when released. onDraw frames the area between the
 * thumbs with top and bottom lines, shades the area outside them, and draws a narrow highlighted
 * marker that can be dragged on its own between them. onTouchEvent keeps the gesture state in
 * fields across DOWN, MOVE and UP, and reports to the range listener, which it casts to DurView.
 */
package video.tophotoconverter.cutter;

import app.ui.ThemeAttrs;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class TimeSliderView extends ViewGroup {

    public final ThumbView leftThumb;
    public final ThumbView rightThumb;
    public final Paint maskPaint;
    public final Paint linePaint;
    public final Paint rangePaint;

    /**
     * With tickDivisor at 1, tickIntervals always equals tickCount once setTickCount has run.
     */
    public int tickCount = 5;
    public int tickIntervals = 5;
    /**
     * Fixed at 1, so every division by it leaves the value unchanged.
     */
    public final int tickDivisor = 1;

    public RangeChangeListener rangeListener;

    public final int touchSlop;
    public int thumbWidth;
    /**
     * Used as the width in pixels of the highlighted marker; the constructor replaces this default
     * with 4dp.
     */
    public float edgePadding = 12f;
    public float lineThickness;
    /**
     * The height recorded by the last onDraw, used by the marker hit test in ACTION_DOWN; it stays
     * 0 until the first draw.
     */
    public float height;

    /**
     * Left and right edges of the marker, starting at 100 and 112; onDraw pulls them back between
     * the thumbs.
     */
    public float rangeStart = 100f;
    public float rangeEnd = rangeStart + edgePadding;
    public boolean draggingRange;
    /**
     * downX is where the gesture started, for the slop check; lastX is the previous event's x, for
     * per-move deltas.
     */
    public int downX;
    public int lastX;
    public boolean dragging;

    public TimeSliderView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        final float density = context.getResources().getDisplayMetrics().density;
        // For example, a density of 2.0 gives (int) 8.5, so 8 px.
        edgePadding = (int)(4 * density + 0.5f);

        // get values from custom xml attributes
        TypedArray a = context.obtainStyledAttributes(attrs, ThemeAttrs.TIME_SLIDER_VIEW, 0, 0);
        // The index numbers are positions in the ThemeAttrs.TIME_SLIDER_VIEW array; the defaults 7
        // and 1 are pixel values.
        thumbWidth = a.getDimensionPixelOffset(7, 7);
        lineThickness = a.getDimensionPixelOffset(3, 1);
        maskPaint = new Paint();
        maskPaint.setColor(a.getColor(4, 0xA0000000));
        linePaint = new Paint();
        linePaint.setColor(a.getColor(2, Color.BLACK));
        rangePaint = new Paint();
        rangePaint.setColor(Color.parseColor("#D81B60"));
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        Drawable drawableLeft = a.getDrawable(0);
        Drawable drawableRight = a.getDrawable(5);
        // A thumb with no drawable attribute falls back to solid black.
        leftThumb = new ThumbView(
                context,
                thumbWidth,
                (drawableLeft == null) ? new ColorDrawable(Color.BLACK) : drawableLeft
        );
        rightThumb = new ThumbView(
                context,
                thumbWidth,
                (drawableRight == null) ? new ColorDrawable(Color.BLACK) : drawableRight
        );

        // setTickCount runs first, so the right index defaults to the updated tickIntervals; it
        // also throws if the attribute is below 2.
        setTickCount(a.getInteger(8, 5));
        final int leftThumbIndex = a.getInteger(1, 0);
        final int rightThumbIndex = a.getInteger(6, tickIntervals);

        // now we know how many ticks to display,
        // draw thumbs at their respective positions...

        if ((leftThumbIndex < 0)
                || (leftThumbIndex > tickIntervals)
                || (rightThumbIndex < 0)
                || (rightThumbIndex > tickIntervals)) {
            // Both indexes must lie in 0..tickIntervals inclusive; for example, tickCount 5 allows
            // 0 to 5.
            throw new IllegalArgumentException(
                    "Thumb index left "
                            + leftThumbIndex
                            + ", or right "
                            + rightThumbIndex
                            + " is out of bounds. Check that it is " +
                            "greater than the minimum (0) and less than the maximum value ("
                            + tickCount + ")"
            );
        }

        if (leftThumb.getRangeIndex() != leftThumbIndex) {
            leftThumb.setTickIndex(leftThumbIndex);
        }

        if (rightThumb.getRangeIndex() != rightThumbIndex) {
            rightThumb.setTickIndex(rightThumbIndex);
        }

        // recycle typed array
        a.recycle();

        addView(leftThumb);
        addView(rightThumb);
        // ViewGroup skips onDraw by default; this turns drawing back on for the lines, marker and
        // mask.
        setWillNotDraw(false);
    }

    @Override
    public final void onDraw(Canvas canvas) {

        final int width = getMeasuredWidth();
        final int height = getMeasuredHeight();

        // The framed band runs from the left thumb's right edge to the right thumb's left edge.
        float leftThumbXFrom = leftThumb.getMeasuredWidth() + leftThumb.getX();
        float rightThumbXTo = rightThumb.getX();
        canvas.drawRect(leftThumbXFrom, 0, rightThumbXTo, lineThickness, linePaint);
        canvas.drawRect(
                leftThumbXFrom, height - lineThickness, rightThumbXTo, height, linePaint
        );

        this.height = height;
        // This keeps the marker inside the band. For example, with the band starting at 50 and
        // rangeStart at 40, the marker becomes 50..58 when edgePadding is 8; past the right thumb,
        // it is pushed back so that it ends at the thumb.
        if (rangeStart <= leftThumbXFrom) {
            rangeStart = leftThumbXFrom;
            rangeEnd = rangeStart + edgePadding;
        }
        if (rangeEnd > rightThumbXTo) {
            rangeEnd = rightThumbXTo;
            rangeStart = rangeEnd - edgePadding;
        }
        canvas.drawRect(rangeStart, 0, rangeEnd, height, rangePaint);

        float leftThumbX = leftThumb.getX();

        // The mask also covers the left thumb's width, and is drawn only once that thumb is more
        // than one thumb width from the start.
        if (leftThumbX > thumbWidth) {
            canvas.drawRect(0, 0, leftThumbX + thumbWidth, height, maskPaint);
        }
        float rightThumbX = rightThumb.getX();
        if (rightThumbX < width - thumbWidth) {
            canvas.drawRect(rightThumbX, 0, width, height, maskPaint);
        }
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        // set thumbs to left/top
        // param r and param b include left and top respectively
        final int childWidth = leftThumb.getMeasuredWidth();
        final int childHeight = leftThumb.getMeasuredHeight();
        // Both thumbs share the origin; their horizontal position comes only from setX in
        // placeThumb and the touch handling.
        leftThumb.layout(0, 0, childWidth, childHeight);
        rightThumb.layout(0, 0, childWidth, childHeight);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is forced to EXACTLY at the given size, and the thumbs are measured with the
        // same specs.
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        leftThumb.measure(widthMeasureSpec, heightMeasureSpec);
        rightThumb.measure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setLineSize(float val) {
        lineThickness = val;
    }

    public void setLineColor(int val) {
        linePaint.setColor(val);
    }

    public void setMaskColor(int val) {
        maskPaint.setColor(val);
    }

    public void setThumbWidth(int width) {
        // This width also sets the track length in getRangeLength and the gaps kept between the
        // thumbs while dragging.
        thumbWidth = width;
        leftThumb.setThumbWidth(thumbWidth);
        rightThumb.setThumbWidth(thumbWidth);

    }

    public void setRightThumbDrawable(Drawable drawable) {
        rightThumb.setThumbDrawable(drawable);
    }

    public void setLeftThumbDrawable(Drawable drawable) {
        leftThumb.setThumbDrawable(drawable);
    }

    public void setRangeChangeListener(RangeChangeListener rangeChangeListener) {
        this.rangeListener = rangeChangeListener;
    }

    public void setTickCount(int tickCount) {
        if (!hasTickCountGreaterThanMin(tickCount)) {
            throw new IllegalArgumentException("tickCount less than 2; invalid tickCount.");
        }
        // Only the right thumb is moved to the last tick; the left thumb's index is left
        // unchanged.
        this.tickCount = tickCount;
        this.tickIntervals = (tickCount + 0) / tickDivisor;

        rightThumb.setTickIndex(tickIntervals);
    }

    public int getLeftIndex() {
        return leftThumb.getRangeIndex();
    }

    public int getRightIndex() {
        return rightThumb.getRangeIndex();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {

        if (!isEnabled()) return false;

        boolean result = false;
        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN: {
                int evX = (int) event.getX();
                int evY = (int) event.getY();
                // The marker is hit only strictly inside its edges and the recorded height; thumb
                // presses are still checked below.
                if (evX > rangeStart && evX < rangeEnd && evY > 0 && evY < height) {
                    draggingRange = true;
                    result = true;
                }
                downX = evX;
                lastX = evX;
                dragging = false;

                // The left thumb is tested first, so one DOWN presses at most one thumb.
                if (!leftThumb.pressed && leftThumb.contains(evX, evY)) {
                    leftThumb.setPressed(true);
                    if (rangeListener != null) {
                        // The listener must be a DurView, or this cast throws.
                        ThumbDragCallback callback = ((DurView) rangeListener).callback;
                        if (callback != null) callback.onThumbPressed();
                    }
                    result = true;
                } else if (!rightThumb.pressed && rightThumb.contains(evX, evY)) {
                    rightThumb.setPressed(true);
                    if (rangeListener != null) {
                        ThumbDragCallback callback = ((DurView) rangeListener).callback;
                        if (callback != null) callback.onThumbPressed();
                    }
                    result = true;
                }
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                int evX = (int) event.getX();
                // A drag starts only after the finger moves more than touchSlop from downX; with a
                // slop of 16 and DOWN at 100, a move to 110 does not start one, but 120 does.
                if (!dragging && Math.abs(evX - downX) > touchSlop) dragging = true;
                if (dragging && !draggingRange) {
                    int dX = evX - lastX;
                    if (leftThumb.pressed) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                        float targetX = leftThumb.getX() + dX;
                        // leftX is always 0, and rightX is the full track length. For a width of
                        // 1000, thumbWidth 40 and tickCount 5, the track is 960, each interval
                        // 192, and rightX 960.
                        float leftX = getIntervalLength() * (0 / tickDivisor);
                        float rightX = getIntervalLength() * (tickCount / tickDivisor);
                        // A move is applied only strictly inside the track and at least one thumb
                        // width left of the right thumb; otherwise the thumb stays put.
                        if (targetX > leftX
                                && targetX < rightX
                                && targetX < (rightThumb.getX() - thumbWidth)) {
                            leftThumb.setX(targetX);
                            // The index follows the drag live; for example, x 300 with interval
                            // 192 rounds 1.56 to tick 2.
                            final int toIndex = Math.round(targetX / getIntervalLength());
                            if (leftThumb.getRangeIndex() != toIndex) {
                                leftThumb.setTickIndex(toIndex);
                            }
                        }
                        // The marker is moved to sit just right of the left thumb, even when the
                        // thumb did not move.
                        rangeStart = leftThumb.getX() + leftThumb.getMeasuredWidth();
                        rangeEnd = rangeStart + edgePadding;
                        invalidate();
                        result = true;
                    } else if (rightThumb.pressed) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                        float targetX = rightThumb.getX() + dX;
                        float leftX = getIntervalLength() * (0 / tickDivisor);
                        float rightX = getIntervalLength() * (tickCount / tickDivisor);
                        if (targetX > leftX
                                && targetX < rightX
                                && targetX > leftThumb.getX() + thumbWidth) {
                            rightThumb.setX(targetX);
                            final int toIndex = Math.round(targetX / getIntervalLength());
                            if (rightThumb.getRangeIndex() != toIndex) {
                                rightThumb.setTickIndex(toIndex);
                            }
                        }
                        // The marker is pinned so that it ends at the right thumb's left edge.
                        rangeEnd = rightThumb.getX();
                        rangeStart = rangeEnd - edgePadding;
                        invalidate();
                        result = true;
                    }
                }
                if (draggingRange) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    int dX = evX - lastX;
                    // The marker moves by the per-event delta; the next onDraw pulls it back if it
                    // crosses a thumb.
                    rangeStart += dX;
                    rangeEnd = rangeStart + edgePadding;
                    invalidate();

                    if (rangeListener != null) {

                        final int rightThumbIndex = rightThumb.getRangeIndex();
                        final float rightThumbX = rightThumb.getX();
                        final int subsetLeftIndex = (int)(rightThumbIndex * rangeStart / rightThumbX);
                        DurView durView = ((DurView)rangeListener);
                        final long start = (durView.duration * subsetLeftIndex) / 100L;
                        if (durView.callback != null)
                            durView.callback.onRangeMoved();
                    }
                }
                // Updated after every move, so dX is always the change since the previous event.
                lastX = evX;
                break;
            }

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {

                dragging = false;
                lastX = 0;
                downX = 0;
                // Ending or cancelling the gesture lets the parent intercept touches again.
                getParent().requestDisallowInterceptTouchEvent(false);

                if (leftThumb.pressed) {
                    // The thumb snaps to the nearest tick, kept strictly left of the right thumb;
                    // for example, a rounded tick of 3 with the right thumb at 3 becomes 2.
                    final int toIndex = Math.round(leftThumb.getX() / getIntervalLength());
                    final int rightThumbIndex = rightThumb.getRangeIndex();
                    final int value = (toIndex < rightThumbIndex) ? toIndex : rightThumbIndex - 1;
                    placeThumb(leftThumb, value);
                    leftThumb.setPressed(false);
                    invalidate();
                    if (rangeListener != null) {

                        ((DurView) rangeListener).onRangeChanged(getLeftIndex(), getRightIndex());
                    }
                    result = true;
                } else if (rightThumb.pressed) {
                    final int toIndex = Math.round(rightThumb.getX() / getIntervalLength());
                    final int leftThumbIndex = leftThumb.getRangeIndex();
                    // The same snap in mirror: the right thumb stays at least one tick past the
                    // left thumb's index.
                    final int value = (toIndex > leftThumbIndex) ? toIndex : leftThumbIndex + 1;
                    placeThumb(rightThumb, value);
                    rightThumb.setPressed(false);
                    invalidate();
                    if (rangeListener != null) {
                        ((DurView) rangeListener).onRangeChanged(getLeftIndex(), getRightIndex());
                    }
                    result = true;
                }
                if (draggingRange) {
                    invalidate();
                    draggingRange = false;
                    result = true;
                }
                break;
            }
        }
        // While a thumb reports pressed after an event, the listener gets the current indexes; any
        // exception it throws is swallowed.
        try {
            if (leftThumb.pressed) {

                RangeChangeListener  rangeChangeListener = this.rangeListener;
                if (rangeChangeListener != null) {
                    ((DurView) rangeChangeListener).onRangeChanged(
                            leftThumb.getRangeIndex(),
                            rightThumb.getRangeIndex()
                    );
                }
            } else if (rightThumb.pressed) {
                RangeChangeListener  rangeChangeListener = this.rangeListener;
                if (rangeChangeListener != null) {
                    ((DurView) rangeChangeListener).onRangeChanged(
                            leftThumb.getRangeIndex(),
                            rightThumb.getRangeIndex()
                    );
                }
            }
        } catch (Exception ignored) {

        }
        return result;
    }
    /**
     * For example, interval 192 and value 2 place the thumb at x 384.
     */
    public final void placeThumb(ThumbView thumb, int value) {
        final float newX = getIntervalLength() * value;
        thumb.setX(newX);
        if (thumb.getRangeIndex() != value) thumb.setTickIndex(value);
    }
    private float getIntervalLength() {
        // This returns 0 when the view is narrower than one thumb, so every placement then goes to
        // x 0.
        return getRangeLength() / tickIntervals;
    }
    private float getRangeLength() {
        final int viewWidth = getMeasuredWidth();
        if (viewWidth < thumbWidth) {
            return 0f;
        }
        // One thumb width is taken off so that a thumb at the last tick ends exactly at the view's
        // right edge.
        return (viewWidth - thumbWidth);
    }
    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Tick positions depend on the measured width, so both thumbs are placed again at their
        // current indexes.
        placeThumb(leftThumb, leftThumb.getRangeIndex());
        placeThumb(rightThumb, rightThumb.getRangeIndex());
    }
    private static boolean hasTickCountGreaterThanMin(int tickCount) {
        final int min = 0;
        // This is true only for tickCount of 2 or more; adding min and dividing by 1 change
        // nothing.
        return ((tickCount + min) / 1 > 1);
    }

}
