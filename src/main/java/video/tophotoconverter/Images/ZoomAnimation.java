/*
 * Animates a zoom over 500 ms from the view's current normalized scale to a target. One image
 * point moves on screen in a straight line from where it was touched to the view center. Each
 * run() applies one frame and reposts itself until eased progress reaches 1, then sets the state
 * back to NONE.
 */
package video.tophotoconverter.Images;

import android.graphics.PointF;
import android.view.animation.AccelerateDecelerateInterpolator;

public final class ZoomAnimation implements Runnable {
    public final TouchImageView view;
    public final AccelerateDecelerateInterpolator interpolator;
    public final long startTime;
    public final float startScale;
    public final float targetScale;
    public final PointF startFocus;
    public final PointF endFocus;
    public final boolean stretchImageToSuper;
    public final float focusX;
    public final float focusY;

    public ZoomAnimation(TouchImageView imageView, float targetZoom, float focusX, float focusY, boolean stretchToSuper) {
        this.view = imageView;
        this.interpolator = new AccelerateDecelerateInterpolator();
        TouchImageView.setState(imageView, TouchImageView.State.ANIMATE_ZOOM);
        this.startTime = System.currentTimeMillis();
        this.startScale = imageView.normalizedScale;
        this.targetScale = targetZoom;
        this.stretchImageToSuper = stretchToSuper;
        // Holding the focus in bitmap coordinates keeps it on the same image pixel while the scale
        // changes.
        PointF bmPoint = imageView.transformCoordTouchToBitmap(focusX, focusY, false);
        this.focusX = bmPoint.x;
        this.focusY = bmPoint.y;
        this.startFocus = TouchImageView.transformCoordBitmapToTouch(imageView, this.focusX, this.focusY);
        this.endFocus = new PointF(imageView.viewWidth / 2, imageView.viewHeight / 2);
    }

    @Override
    public void run() {
        float t = this.interpolate();
        // values for this frame, between the start and the target
        double frameScale = (this.targetScale - this.startScale) * t + this.startScale;
        // zoomTo receives the ratio of this frame's scale to the current one. For example, start
        // 1, target 3 and t 0.5 give frameScale 2, and a current scale of 1.5 gives a factor of
        // about 1.33.
        this.view.zoomTo(frameScale / this.view.normalizedScale, this.focusX, this.focusY, this.stretchImageToSuper);
        float targetX = (this.endFocus.x - this.startFocus.x) * t + this.startFocus.x;
        float targetY = (this.endFocus.y - this.startFocus.y) * t + this.startFocus.y;
        PointF focusOnScreen = TouchImageView.transformCoordBitmapToTouch(this.view, this.focusX, this.focusY);
        // Shifts the image so the focus pixel lands on the interpolated point between its start
        // position and the view center.
        this.view.matrix.postTranslate(targetX - focusOnScreen.x, targetY - focusOnScreen.y);
        this.view.fixScaleTrans();
        this.view.setImageMatrix(this.view.matrix);
        if (t < 1.0F) {
            this.view.postOnAnimation(this);
        } else {
            TouchImageView.setState(this.view, TouchImageView.State.NONE);
        }

    }

    private final float interpolate() {
        long currTime = System.currentTimeMillis();
        // Progress is elapsed time over 500 ms, clamped to 1. At 250 ms the accelerate-decelerate
        // curve also returns 0.5.
        float elapsedTime = (float)(currTime - this.startTime) / 500.0F;
        elapsedTime = Math.min(1.0F, elapsedTime);
        return this.interpolator.getInterpolation(elapsedTime);
    }
}
