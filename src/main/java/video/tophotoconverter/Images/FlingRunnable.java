/*
 * Runs an image fling. The constructor reads the matrix's current translation, works out pan
 * limits from image size versus view size, and starts the scroller. Each run() moves the matrix by
 * the scroller's change since the last frame, then reposts itself with postOnAnimation.
 * cancelFling stops the scroller, so the next frame finds it finished and the loop ends.
 */
package video.tophotoconverter.Images;

import android.graphics.Matrix;
import android.widget.OverScroller;
import android.widget.Scroller;

/**
 * Scrolls the image after a fling, one frame at a time, within bounds fixed at start. The scroller's
 * preGingerbread flag selects whether calls go to its Scroller or to its OverScroller.
 */
public final class FlingRunnable implements Runnable {
    public final TouchImageView view;
    public CompatScroller scroller;
    public int lastX;
    public int lastY;

    /**
     * Resets the view state to NONE and force-finishes whichever scroller is active. The pending
     * run() then clears the reference and stops reposting. It does nothing when no scroller is
     * set.
     */
    public final void cancelFling() {
        if (this.scroller != null) {
            TouchImageView.setState(this.view, TouchImageView.State.NONE);
            CompatScroller scroller = this.scroller;
            if (scroller.preGingerbread) {
                scroller.scroller.forceFinished(true);
            } else {
                scroller.overScroller.forceFinished(true);
            }
        }

    }

    @Override
    public void run() {
        TouchImageView imageView = this.view;

        CompatScroller scroller = this.scroller;
        boolean finished = scroller.preGingerbread ? scroller.scroller.isFinished() : scroller.overScroller.isFinished();
        // Dropping the finished scroller makes later cancelFling calls do nothing, and no further
        // frame is posted.
        if (finished) {
            this.scroller = null;
            return;
        }
        boolean newPos;
        if (scroller.preGingerbread) {
            newPos = scroller.scroller.computeScrollOffset();
        } else {
            newPos = scroller.overScroller.computeScrollOffset();
        }

        if (newPos) {
            int currX = scroller.preGingerbread ? scroller.scroller.getCurrX() : scroller.overScroller.getCurrX();
            int currY = scroller.preGingerbread ? scroller.scroller.getCurrY() : scroller.overScroller.getCurrY();
            // postTranslate is relative, so only the step since the previous frame is applied. For
            // example, currX 140 after lastX 100 moves the image 40px right.
            int deltaX = currX - this.lastX;
            int deltaY = currY - this.lastY;
            this.lastX = currX;
            this.lastY = currY;

            imageView.matrix.postTranslate(deltaX, deltaY);
            imageView.fixTrans();
            imageView.setImageMatrix(imageView.matrix);
            imageView.postOnAnimation(this);

        }

    }

    public FlingRunnable(TouchImageView imageView, int velocityX, int velocityY) {
        this.view = imageView;
        TouchImageView.setState(this.view, TouchImageView.State.FLING);
        this.scroller = new CompatScroller(this.view, imageView.context);
        imageView.matrix.getValues(imageView.matrixValues);
        float[] matrixValues = imageView.matrixValues;
        int startX = (int)matrixValues[Matrix.MTRANS_X];
        int startY = (int)matrixValues[Matrix.MTRANS_Y];
        int minX;
        int maxX;
        int minY;
        int maxY;
        // When the scaled image is wider than the view, its left edge may range from 0 down to
        // viewWidth minus image width. A 1500px image in a 1080px view gives minX -420 and maxX 0.
        // Otherwise both limits equal startX, which locks horizontal movement.
        if (TouchImageView.getImageWidth(imageView) > imageView.viewWidth) {
            minX = imageView.viewWidth - (int) TouchImageView.getImageWidth(imageView);
            maxX = 0;
        } else {
            minX = maxX = startX;
        }

        if (TouchImageView.getImageHeight(imageView) > imageView.viewHeight) {
            minY = imageView.viewHeight - (int)TouchImageView.getImageHeight(imageView);
            maxY = 0;
        } else {
            minY = maxY = startY;
        }

        CompatScroller scroller = this.scroller;
        if (scroller.preGingerbread) {
            scroller.scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
        } else {
            scroller.overScroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
        }
        // Seeding the last position with the start point makes the first frame's delta relative to
        // where the fling began.
        this.lastX = startX;
        this.lastY = startY;

    }
}
