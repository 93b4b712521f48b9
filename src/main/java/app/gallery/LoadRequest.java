/*
 * Entry kept in ExecutorHolder.callbacks while a thumbnail task runs: the target holder, its item,
 * and a type that the adapters set to 0 for folder rows and 1 for media cells.
 */
package app.gallery;

import androidx.recyclerview.widget.RecyclerView;

public final class LoadRequest implements ThumbnailCallback {

    public final int type;
    public final RecyclerView.ViewHolder holder;
    public final Object item;

    public LoadRequest(RecyclerView.ViewHolder holder, Object item, int type) {
        this.type = type;
        this.holder = holder;
        this.item = item;
    }
}
