/*
 * A RecyclerView that installs its own grid layout manager and, when a column width comes from
 * XML, recomputes the grid's column count on each measure so that as many columns of that width as
 * possible fit across the measured width.
 */
package video.tophotoconverter.Images.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class AutoFitRecyclerView extends RecyclerView {
    public GridLayoutManager manager;
    public int columnWidth = -1;

    public AutoFitRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (attrs != null) {
            int[] attrsArray = {
                    android.R.attr.columnWidth
            };
            TypedArray array = context.obtainStyledAttributes(attrs, attrsArray);
            // The fallback of -1 means no column width was set, so onMeasure leaves the span count
            // at the 1 given below.
            columnWidth = array.getDimensionPixelSize(0, -1);
            array.recycle();
        }

        manager = new GridLayoutManager(getContext(), 1);
        setLayoutManager(manager);
    }

    @Override public final void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        if (columnWidth > 0) {
            // For example, a measured width of 1080 with columnWidth 300 gives 3 columns; Math.max
            // keeps one column when the view is narrower than a column.
            int spanCount = Math.max(1, getMeasuredWidth() / columnWidth);
            manager.setSpanCount(spanCount);
        }
    }
}
