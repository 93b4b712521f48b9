/*
 * Scroll listener for the media grid; on each scroll it casts the layout manager to
 * GridLayoutManager, so it throws under any other layout manager.
 */
package app.gallery;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class GridScrollListener extends RecyclerView.OnScrollListener {

    public GridScrollListener() {
    }

    @Override
    public final void onScrolled(RecyclerView view, int dx, int dy) {
        GridLayoutManager grid = (GridLayoutManager) view.getLayoutManager();
        grid.findFirstCompletelyVisibleItemPosition();
    }
}
