package app.ui2;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adds even gaps around items in a three-column grid, with outer edges as wide as the gaps between
 * items. The constructor fixes the column count at 3 and turns edge spacing on.
 */
public final class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final boolean includeEdge;

    public final int spacing;

    public final int spanCount;

    public GridSpacingItemDecoration(int spacingDp) {
        spanCount = 3;
        spacing = spacingDp;
        includeEdge = true;
    }


    @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        int childAdapterPosition = recyclerView.getChildAdapterPosition(view);
        int columns = spanCount;
        int column = childAdapterPosition % columns;
        if (includeEdge) {
            // With spacing 30, columns 0, 1 and 2 get left 30, 20, 10 and right 10, 20, 30. Inner
            // gaps are then 10+20 and 20+10, both 30, the same as the edges.
            rect.left = this.spacing - ((this.spacing * column) / columns);
            rect.right = ((column + 1) * this.spacing) / columns;
            // Only the first row gets top space and every row gets bottom space, so the gap
            // between rows equals spacing.
            if (childAdapterPosition < columns) {
                rect.top = this.spacing;
            }
            rect.bottom = this.spacing;
            return;
        }
        rect.left = (this.spacing * column) / columns;
        rect.right = this.spacing - (((column + 1) * this.spacing) / columns);
        if (childAdapterPosition >= columns) {
            rect.top = this.spacing;
        }
    }
}
