/*
 * Sets up the media grid: cell spacing, a grid layout manager, the media adapter on the loader's
 * media list, and scroll and touch listeners. It is the owner of the adapter's click listener,
 * which is how the adapter reaches the loader, and it gives the loader a DialogViewHolder for
 * media updates. updateSelection moves the highlight to a given item.
 */
package app.gallery;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.MultiListener;

import java.util.List;

import app.galleryui.DialogViewHolder;

import shared.ExecutorHolder;

import video.tasks.GalleryTouchListener;
import video.tophotoconverter.gallery.WrapContentGridLayoutManager;

public final class GalleryPresenter {
    public final GalleryMediaAdapter adapter;
    public final MediaLoader loader;

    public GalleryPresenter(RecyclerView view, GalleryDirPopup popup, MediaLoader loader, ExecutorHolder executorHolder) {
        view.addItemDecoration(new GridSpacingDecoration());
        this.loader = loader;
        adapter = new GalleryMediaAdapter(executorHolder);
        WrapContentGridLayoutManager layout = new WrapContentGridLayoutManager(view.getContext());
        view.setLayoutManager(layout);
        view.setAdapter(adapter);
        adapter.items = loader.mediaList;
        adapter.notifyDataSetChanged();
        loader.mediaListener = new DialogViewHolder(this, popup);
        adapter.listener = new MultiListener(this);
        view.addOnScrollListener(new GridScrollListener());
        view.setOnTouchListener(new GalleryTouchListener(1, this));
    }

    /**
     * Highlights the adapter item whose id matches the list's first element; an empty list changes
     * nothing.
     */
    public final void updateSelection(List mediaList) {
        if (mediaList.size() == 0)
            return;

        MediaItem item = (MediaItem) mediaList.get(0);
        // Stays -1 when no item matches, and -1 then becomes the selected position.
        int position = -1;
        // A null first element searches for id -1.
        int id = item == null ? -1 : item.id;
        GalleryMediaAdapter adapter = this.adapter;
        for (int i = 0; i < adapter.items.size(); i++) {
            if (((MediaItem) adapter.items.get(i)).id == id) {
                position = i;
                break;
            }
        }
        int previous = adapter.selectedPosition;
        if (previous != position) {
            adapter.selectedPosition = position;
            adapter.notifyItemChanged(position);
            adapter.notifyItemChanged(previous);
        }
    }
}
