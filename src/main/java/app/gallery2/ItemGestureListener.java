/*
 * Gesture callbacks for a RecyclerView: a long press over a child row is reported to the click
 * listener, and every single tap-up is accepted.
 */
package app.gallery2;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final RecyclerView recyclerView;
    public final RecyclerClickListener listener;

    public ItemGestureListener(RecyclerView recyclerView, RecyclerClickListener recyclerClickListener) {
        this.recyclerView = recyclerView;
        this.listener = recyclerClickListener;
    }

    @Override
    public final void onLongPress(MotionEvent motionEvent) {
        float x = motionEvent.getX();
        float y = motionEvent.getY();
        RecyclerView recyclerView = this.recyclerView;
        // A press on empty space between rows finds no child and is ignored.
        View childView = recyclerView.findChildViewUnder(x, y);
        if (childView != null) {
            RecyclerClickListener recyclerClickListener = this.listener;
            if (recyclerClickListener != null) {
                // The child position is computed here, but onLongItemClick takes no arguments, so
                // the listener is not told which row was pressed.
                recyclerView.getChildPosition(childView);
                recyclerClickListener.onLongItemClick();
            }
        }
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent motionEvent) {
        // Returning true makes the GestureDetector report the tap as handled, and
        // RecyclerTouchListener fires onItemClick on that result.
        return true;
    }
}
