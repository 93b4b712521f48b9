/*
 * Lays the gallery out as a fixed four-column grid and keeps a layout pass that throws
 * IndexOutOfBoundsException from reaching the caller. The constructor fixes the span count, and
 * onLayoutChildren delegates to GridLayoutManager inside a try block.
 */
package video.tophotoconverter.gallery;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The gallery grid: four cells a row (GridSpacingDecoration counts on four). A layout pass that
 * meets RecyclerView's "Inconsistency detected" IndexOutOfBoundsException is skipped instead of
 * closing the screen.
 */
public final class WrapContentGridLayoutManager extends GridLayoutManager {
    public WrapContentGridLayoutManager(Context context) {
        super(context, 4);
    }

    @Override
    public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            // Any IndexOutOfBoundsException thrown here is caught and dropped, so this pass simply
            // ends and nothing is retried by this class.
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
        }
    }
}
