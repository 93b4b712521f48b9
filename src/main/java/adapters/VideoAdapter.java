/*
 * Fills VideoSelect's rows from a list of VideoItem objects. Each row shows the item's name, its
 * duration text and a Glide-loaded picture of its path. Views are looked up once per row in Holder
 * and reused on every bind.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import app.model.VideoItem;

import video.tophotoconverter.R;

/**
 * VideoSelect's rows: a frame of the video, its name and duration. Taps are caught by
 * RecyclerTouchListener on the list, not here.
 */
public final class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.Holder> {
    /**
     * Kept as given; every element must be a VideoItem or the cast in onBindViewHolder fails.
     */
    public final List videos;

    public VideoAdapter(List videos) {
        this.videos = videos;
    }

    @Override
    public final int getItemCount() {
        return videos.size();
    }

    @Override
    public final Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_video_item, parent, false));
    }

    @Override
    public final void onBindViewHolder(Holder holder, int position) {
        VideoItem item = (VideoItem) videos.get(position);
        holder.name.setText(item.name);
        holder.duration.setText(item.duration);
        // Glide is tied to the thumb view, and for a video file path it decodes a frame to show.
        Glide.with(holder.thumb).load(item.path).into(holder.thumb);
    }

    /**
     * Caches the row's three views when the row is inflated, so binding only sets their contents.
     */
    public static final class Holder extends RecyclerView.ViewHolder {
        public final ImageView thumb;
        public final TextView name;
        public final TextView duration;

        public Holder(View view) {
            super(view);
            thumb = view.findViewById(R.id.video_row_thumb);
            name = view.findViewById(R.id.video_row_name);
            duration = view.findViewById(R.id.video_row_duration);
        }
    }
}
