/*
 * Watches touches on a RecyclerView without consuming them. Each event over a child row is fed to
 * a GestureDetector backed by ItemGestureListener. When the detector reports a completed tap, the
 * row's position goes to onItemClick. Long presses reach the same listener through
 * ItemGestureListener.
 */
package app.gallery2;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {
    public final GestureDetector gestureDetector;
    public final RecyclerClickListener listener;

    public RecyclerTouchListener(Context context, RecyclerView recyclerView, RecyclerClickListener recyclerClickListener) {
        this.listener = recyclerClickListener;
        this.gestureDetector = new GestureDetector(context, new ItemGestureListener(recyclerView, recyclerClickListener));
    }

    @Override
    public final boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        View childView = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
        if (childView != null) {
            RecyclerClickListener recyclerClickListener = this.listener;
            // A null listener short-circuits the check, so the detector then never sees the event,
            // and it only sees events that land on a child row.
            if (recyclerClickListener != null && this.gestureDetector.onTouchEvent(motionEvent)) {
                recyclerClickListener.onItemClick(recyclerView.getChildPosition(childView));
            }
        }
        // Always false, so the RecyclerView keeps handling scrolling and the rows' own touches.
        return false;
    }

    @Override
    public final void onRequestDisallowInterceptTouchEvent(boolean disallow) {
    }

    @Override
    public final void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
    }
}
