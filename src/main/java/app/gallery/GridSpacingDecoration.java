/*
 * Adds 1 dp gaps between cells of a four-column grid: a bottom gap on every cell and side gaps
 * that depend on the column. Both sizes come from the shared ScreenInfo density, created here if
 * absent.
 */
package app.gallery;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import display.ScreenInfo;

public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int bottomSpacing;
    public final int sideSpacing;

    public GridSpacingDecoration() {
        if (ScreenInfo.instance == null) {
            ScreenInfo.instance = new ScreenInfo();
        }
        ScreenInfo info = ScreenInfo.instance;
        // Rounds 1 dp to pixels: a density of 2.75 gives (int) 3.25 = 3.
        this.bottomSpacing = (int) ((1.0f * info.density) + 0.5f);
        if (info == null) {
            ScreenInfo.instance = new ScreenInfo();
        }
        this.sideSpacing = (int) ((1.0f * ScreenInfo.instance.density) + 0.5f);
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        super.getItemOffsets(rect, view, recyclerView, state);
        int childLayoutPosition = recyclerView.getChildLayoutPosition(view);
        rect.bottom = this.bottomSpacing;
        // Takes four columns for granted, so position 5 falls in column 1.
        int column = childLayoutPosition % 4;
        if (column == 0) {
            rect.right = this.sideSpacing;
            return;
        }
        // Inner columns get half the gap on each side; with a 3 px gap, 3 / 2 = 1 each.
        if (column == 1 || column == 2) {
            int spacing = this.sideSpacing;
            rect.left = spacing / 2;
            rect.right = spacing / 2;
            return;
        }
        // Column 3, the last, gets a gap on its left only.
        rect.left = this.sideSpacing;
    }

    @Override    public final void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }
}
