/*
 * Caches the thumbnail, name and count views of one folder row and keeps the shared ExecutorHolder
 * that the row's thumbnail task is queued on.
 */
package app.gallery;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import shared.ExecutorHolder;

import video.tophotoconverter.R;

public final class DirViewHolder extends RecyclerView.ViewHolder {
    public final ImageView thumb;
    public final TextView name;
    public final TextView count;
    public final ExecutorHolder executorHolder;

    public DirViewHolder(View view, ExecutorHolder executorHolder) {
        super(view);
        LinearLayout sortVideoLayout = (LinearLayout) view.findViewById(R.id.sort_video_layout);
        thumb = (ImageView) view.findViewById(R.id.thumb_image);
        name = (TextView) view.findViewById(R.id.video_dir_name);
        count = (TextView) view.findViewById(R.id.video_file_count);
        this.executorHolder = executorHolder;
        // Tagging the row with its holder lets the adapter's click handler recover the holder, and
        // so the position, from the clicked view.
        view.setTag(this);
    }
}
