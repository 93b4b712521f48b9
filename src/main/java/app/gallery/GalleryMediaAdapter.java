/*
 * Fills the media grid, optionally preceded by a header cell at position 0 that shows a record
 * icon. Each media cell loads its thumbnail from a file when one exists, otherwise queues a
 * thumbnail task through ExecutorHolder, and shows the duration for items that have one. A click
 * records the first chosen item on the loader, checks the item and opens the SelectType screen for
 * videos, then moves the highlighted selection to the clicked cell.
 */
package app.gallery;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.MultiListener;

import java.io.File;
import java.util.List;

import app.executor.CommonUtils;

import app.gallery2.GalleryHolder;

import app.imageload.ImageLoader;

import shared.ExecutorHolder;

import video.tophotoconverter.R;
import video.tophotoconverter.selectvideo.OpenGallery;
import video.tophotoconverter.selectvideo.SelectType;

public final class GalleryMediaAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    public final ExecutorHolder executorHolder;
    /**
     * Same list object as the loader's media list; every method here expects it non-null.
     */
    public List items;
    /**
     * Adds one cell at position 0 and shifts every item one position later.
     */
    public boolean showHeader;
    /**
     * Adapter position of the highlighted cell, header included.
     */
    public int selectedPosition;
    public MultiListener listener;

    public GalleryMediaAdapter(ExecutorHolder executorHolder) {
        this.showHeader = false;
        this.selectedPosition = 0;
        this.executorHolder = executorHolder;
    }

    /**
     * Returns null for the header and for positions outside the adapter. Positions are checked
     * against getItemCount(), so with a header the last cell still finds its item.
     */
    public final MediaItem getItem(int i) {
        if (i >= 0 && i < getItemCount()) {
            if (getItemViewType(i) == 0) {
                return null;
            }
            if (getItemViewType(i) == 1) {
                if (this.showHeader) {
                    return (MediaItem) this.items.get(i - 1);
                }
                return (MediaItem) this.items.get(i);
            }
            return (MediaItem) this.items.get(i);
        }
        return null;
    }

    @Override
    public final int getItemCount() {
        if (this.showHeader) {
            return this.items.size() + 1;
        }
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int i) {
        // Type 0 only for position 0 while a header is shown; every other cell is type 1.
        if (!this.showHeader || i != 0) {
            return 1;
        }
        return 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Compared with the adapter position, so the header cell can be highlighted too.
        boolean selected = this.selectedPosition == i;
        MediaViewHolder mediaViewHolder = (MediaViewHolder) viewHolder;
        MediaItem item = getItem(i);
        ImageView imageView = mediaViewHolder.thumbnail;
        // A null item here is the header cell.
        if (item == null) {
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            imageView.setImageResource(R.mipmap.icon_record);
        } else {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // A recorded thumbnail path is used only while that file still exists.
            if (item.thumbnailPath != null && new File(item.thumbnailPath).exists()) {
                String uri = "file://" + item.thumbnailPath;
                ImageLoader loader = new ImageLoader();
                loader.load(imageView.getContext(), uri);
                loader.request.into(imageView);
            } else {
                int width = item.width;
                int id = item.id;
                imageView.setImageDrawable(new ColorDrawable(Color.GRAY));
                // Type 1 marks the request as a media cell when its thumbnail comes back.
                LoadRequest loadRequest = new LoadRequest(mediaViewHolder, item, 1);
                ExecutorHolder executorHolder = mediaViewHolder.executorHolder;
                executorHolder.getClass();
                // The callback goes in before the task is queued, so a finished task can find it.
                // Key example: width 2, id 5 gives 0x200000005.
                ThumbnailTask task = new ThumbnailTask(executorHolder, width, id, 0);
                executorHolder.callbacks.put((long) width << 32 | id & 0xffffffffL, loadRequest);
                executorHolder.executor.execute(task);
            }
            if (item.duration == 0) {
                mediaViewHolder.durationLayout.setVisibility(View.GONE);
            } else {
                mediaViewHolder.durationLayout.setVisibility(View.VISIBLE);
                int duration = item.duration;
                if (duration != 0) {
                    // Rounds milliseconds to whole seconds and prints minutes and seconds: 65,400
                    // ms gives 65 s, shown as 1:05, and minutes keep counting past 60, so
                    // 3,725,000 ms shows 62:05.
                    int round = Math.round(((float) duration) / 1000.0f);
                    String format = String.format("%d:%02d", round / 60, round % 60);
                    mediaViewHolder.duration.setText(String.format(format));
                }
            }
        }
        mediaViewHolder.itemView.setActivated(selected);
    }

    @Override
    public final void onClick(View view) {
        int adapterPosition = ((RecyclerView.ViewHolder) view.getTag()).getAdapterPosition();
        if (this.listener != null) {
            Log.d("active", "onItemClick");
            MultiListener clickListener = this.listener;
            clickListener.getClass();
            MediaItem item = this.getItem(adapterPosition);
            // The listener was created by GalleryPresenter with itself as owner.
            GalleryPresenter galleryPresenter = (GalleryPresenter) clickListener.owner;
            MediaLoader mediaLoader = galleryPresenter.loader;
            // Only the first click fills selectedMedia; later clicks leave it as it is.
            if (mediaLoader.selectedMedia == null) {
                mediaLoader.selectedMedia = item;
            }
            GalleryHolder galleryHolder = mediaLoader.galleryHolder;
            // Nothing opens while the loader has no gallery holder or while CommonUtils reports a
            // repeated OpenGallery request.
            if (galleryHolder != null && !CommonUtils.isRepeatedRequest("OpenGallery")) {
                OpenGallery openGallery = galleryHolder.gallery;
                if (item == null) {
                    Toast.makeText(openGallery, "Media files are not found", Toast.LENGTH_SHORT).show();
                } else {
                    // Text in a visible, non-empty path field overrides the item's path.
                    String pathToOpen = openGallery.pathEdit.getVisibility() == View.VISIBLE ? openGallery.pathEdit.getText().toString() : null;
                    if (TextUtils.isEmpty(pathToOpen)) {
                        pathToOpen = item.path;
                    }
                    String path = item.path;
                    // Paths ending in gif get a not-supported message; any other path goes on to
                    // the mime type check.
                    if (!path.endsWith("gif") && !path.endsWith("gif")) {
                        String mimeType = item.mimeType;
                        if (mimeType.startsWith("image")) {
                            Log.e("===Image Path", "===" + pathToOpen);
                            Toast.makeText(openGallery, "Images files are not supported", Toast.LENGTH_SHORT).show();
                        } else {
                            int duration = item.duration;
                            // Builds HH:MM:SS with two digits per part: 3,725,000 ms gives hours
                            // 1, minutes 62, shown as 62 % 60 = 2, and seconds (3,725,000 -
                            // 3,720,000) / 1000 = 5, so 01:02:05.
                            int hours = duration / 3600000;
                            int minutes = duration / 60000;
                            int seconds = (int) ((((long) duration) - (((long) (minutes * 60)) * 1000)) / 1000);
                            StringBuilder hoursText = new StringBuilder();
                            hoursText.append(hours < 10 ? "0" : "");
                            hoursText.append(hours);
                            hoursText.append(":");
                            StringBuilder minutesText = new StringBuilder(hoursText.toString());

                            minutesText.append(minutes % 60 < 10 ? "0" : "");
                            minutesText.append(minutes % 60);
                            minutesText.append(":");
                            String prefix = minutesText.toString();

                            String durationText = seconds < 10 ? prefix + "0" + seconds : prefix + seconds;
                            Log.e("==duration", "==" + item.duration);
                            // The chosen path and the formatted duration travel to SelectType as
                            // the path and duration extras.
                            Intent intent = new Intent(openGallery, SelectType.class);
                            intent.putExtra("path", pathToOpen);
                            intent.putExtra("duration", durationText);
                            openGallery.startActivity(intent);
                        }
                    } else {
                        Toast.makeText(openGallery, R.string.gif_not_support, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
        // Runs with or without a listener; both the new and the old cell are redrawn so only one
        // stays activated.
        int previous = this.selectedPosition;
        if (previous != adapterPosition) {
            this.selectedPosition = adapterPosition;
            notifyItemChanged(adapterPosition);
            notifyItemChanged(previous);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        // Inflated with the parent but not attached, since RecyclerView attaches it; the adapter
        // handles clicks for every cell.
        RecyclerView.ViewHolder mediaViewHolder = new MediaViewHolder(inflater.inflate(R.layout.crop_item_gallery_media, viewGroup, false), this.executorHolder);
        mediaViewHolder.itemView.setOnClickListener(this);
        return mediaViewHolder;
    }
}
