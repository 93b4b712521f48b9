package video.tophotoconverter.Images;

import android.widget.OverScroller;
import android.widget.Scroller;

/**
 * Scrolls the image after a fling, one frame at a time, within bounds fixed at start. scroller.b
 * selects whether calls go to its e field as a Scroller or its f field as an OverScroller.
 */
public final class FlingRunnable implements Runnable {
    public final TouchImageView view;
    public com.bumptech.glide.k_2 scroller;
    public int lastX;
    public int lastY;

    /**
     * Does nothing when scroller is already null.
     */
    public final void cancelFling() {
        if (this.scroller != null) {
            TouchImageView.setState(this.view, TouchImageView.State.NONE);
            com.bumptech.glide.k_2 scrollerObj = this.scroller;
            if (scrollerObj.b) {
                ((Scroller)scrollerObj.e).forceFinished(true);
            } else {
                ((OverScroller)scrollerObj.f).forceFinished(true);
            }
        }

    }

    @Override
    public void run() {
        TouchImageView imageView = this.view;

        com.bumptech.glide.k_2  scrollerObj = this.scroller;
        // Once scrolling has finished, the reference is dropped and no further frame is posted.
        boolean finished = scrollerObj.b ? ((Scroller)scrollerObj.e).isFinished() : ((OverScroller)scrollerObj.f).isFinished();
        if (finished) {
            this.scroller = null;
            return;
        }
        com.bumptech.glide.k_2 scroller = this.scroller;
        boolean newPos;
        if (scroller.b) {
            newPos = ((Scroller)scroller.e).computeScrollOffset();
        } else {
            newPos = ((OverScroller)scroller.f).computeScrollOffset();
        }

        if (newPos) {
            com.bumptech.glide.k_2 xScroller = this.scroller;
            int currX = xScroller.b ? ((Scroller)xScroller.e).getCurrX() : ((OverScroller)xScroller.f).getCurrX();
            com.bumptech.glide.k_2 yScroller = this.scroller;
            int currY = yScroller.b ? ((Scroller)yScroller.e).getCurrY() : ((OverScroller)yScroller.f).getCurrY();
            // postTranslate is relative, so only the movement since the last frame is applied.
            int deltaX = currX - this.lastX;
            int deltaY = currY - this.lastY;
            this.lastX = currX;
            this.lastY = currY;

            imageView.matrix.postTranslate((float)deltaX, (float)deltaY);
            imageView.fixTrans();
            imageView.setImageMatrix(imageView.matrix);
            // Reposts only while computeScrollOffset reports movement.
            imageView.postOnAnimation((Runnable)this);

        }

    }

    public FlingRunnable(TouchImageView imageView, int velocityX, int velocityY) {
        this.view = imageView;
        TouchImageView.setState(this.view, TouchImageView.State.FLING);
        this.scroller = new com.bumptech.glide.k_2(this.view, imageView.context);
        imageView.matrix.getValues(imageView.matrixValues);
        float[] matrixValues = imageView.matrixValues;
        // Indices 2 and 5 of the matrix values are the x and y translation (MTRANS_X, MTRANS_Y).
        int startX = (int)matrixValues[2];
        int startY = (int)matrixValues[5];
        int minX;
        int maxX;
        int minY;
        int maxY;
        // For an image wider than the view, x ranges from viewWidth - imageWidth up to 0, so no
        // edge shows a gap. For example, a 1080 view and a 1620 image allow -540..0. Otherwise min
        // and max both equal startX, so x does not move.
        if (TouchImageView.getImageWidth(imageView) > (float) imageView.viewWidth) {
            minX = imageView.viewWidth - (int) TouchImageView.getImageWidth(imageView);
            maxX = 0;
        } else {
            minX = maxX = startX;
        }

        // Same rule vertically, with startY when the image fits.
        if (TouchImageView.getImageHeight(imageView) > (float) imageView.viewHeight) {
            minY = imageView.viewHeight - (int)TouchImageView.getImageHeight(imageView);
            maxY = 0;
        } else {
            minY = maxY = startY;
        }

        com.bumptech.glide.k_2 scroller = this.scroller;
        if (scroller.b) {
            ((Scroller)scroller.e).fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
        } else {
            ((OverScroller)scroller.f).fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
        }
        // Deltas are measured from the start position that was passed to fling.
        this.lastX = startX;
        this.lastY = startY;

    }
}
