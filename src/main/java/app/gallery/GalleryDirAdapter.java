/*
 * Shows the media folders in the popup list, each row with a name, a count and a thumbnail.
 * Folders without a path get a gray placeholder and a queued thumbnail task whose result is
 * matched through ExecutorHolder.callbacks, while folders with a path load the image from that
 * file. A row click closes the popup and passes the chosen folder to the loader, both reached
 * through the IndexedCallback that GalleryDirPopup sets.
 */
package app.gallery;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.imageload.ImageLoader;

import callbacks.IndexedCallback;

import shared.ExecutorHolder;

import video.tophotoconverter.R;

/**
 * Adapter listing the media folders.
 */
public final class GalleryDirAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    /**
     * Same list object as the loader's folder list; while it is null the list shows no rows.
     */
    public List dirs;
    public IndexedCallback listener;
    public final  ExecutorHolder executorHolder;
    /**
     * Shown on the first row in place of that folder's own count.
     */
    public int allCount;

    public GalleryDirAdapter(ExecutorHolder executorHolder){
        this.executorHolder = executorHolder;
    }

    @Override
    public final int getItemCount() {
        return dirs != null ? dirs.size() : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int pos) {
        DirViewHolder holder = (DirViewHolder) viewHolder;
        DirItem item = null;
        // An out-of-range pos leaves item null, so only the position-0 count rule below applies.
        if (pos >= 0 && pos < dirs.size()) {
            item = (DirItem) dirs.get(pos);
        }
        holder.getClass();
        TextView countView = holder.count;
        if (item != null) {
            // Type -1 marks the all-media entry, which shows the localized media string instead of
            // its name.
            holder.name.setText(item.type == -1 ? holder.name.getResources().getString(R.string.media) : item.name);
            countView.setText(String.valueOf(item.count));
            if (item.path == null) {
                holder.thumb.setImageDrawable(new ColorDrawable(Color.GRAY));
                // Type 0 marks the request as a folder row when its thumbnail comes back.
                LoadRequest req = new LoadRequest(holder, item, 0);
                ExecutorHolder executorHolder = holder.executorHolder;
                executorHolder.getClass();
                // The key has the same layout as in the media grid: the task's second argument in
                // the high 32 bits, the third in the low bits.
                ThumbnailTask task = new ThumbnailTask(executorHolder, item.id, item.type, item.sortOrder);
                executorHolder.callbacks.put((item.type & 0xffffffffL) | ((long) item.id << 32), req);
                executorHolder.executor.execute(task);
            } else {
                String uri = "file://" + item.path;
                ImageLoader loader = new ImageLoader();
                loader.load(holder.thumb.getContext(), uri);
                loader.request.into(holder.thumb);
            }

        }
        // Overrides the count set above, and runs even when item is null.
        if (pos == 0) {
            countView.setText(String.valueOf(allCount));
        }
    }


    @Override
    public final void onClick(View view) {
        // The tag is the DirViewHolder set in its constructor; a row being removed can report -1,
        // which gives a null item below.
        int pos = ((RecyclerView.ViewHolder) view.getTag()).getAdapterPosition();
        if (listener != null) {
            Log.d("active", "onItemClick");
            IndexedCallback callback = this.listener;
            callback.getClass();
            List dirList = this.dirs;
            DirItem item = pos >= 0 && pos < dirList.size() ? (DirItem) dirList.get(pos) : null;
            // first and second hold the popup and loader given to IndexedCallback in
            // GalleryDirPopup; toggling here closes the open popup.
            GalleryDirPopup pop = (GalleryDirPopup) callback.first;
            pop.toggle();
            MediaLoader state = (MediaLoader) callback.second;
            state.selectDir(item);
            Log.d("active", "onItemClick1");
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the root's layout attributes are not applied and the
        // layout manager supplies default params.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.crop_item_gallery_dir, null, false);

        RecyclerView.ViewHolder holder = new DirViewHolder(itemView, executorHolder);
        holder.itemView.setOnClickListener(this);
        return holder;
    }
}
