/*
 * Caches the thumbnail and duration views of one grid cell and keeps the ExecutorHolder used to
 * queue its thumbnail task.
 */
package app.gallery;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import shared.ExecutorHolder;

import video.tophotoconverter.R;

public final class MediaViewHolder extends RecyclerView.ViewHolder {
    public final ImageView thumbnail;
    public final TextView duration;
    public final View durationLayout;
    public final  ExecutorHolder executorHolder;

    public MediaViewHolder(View view ,  ExecutorHolder executorHolder) {
        super(view);
        this.executorHolder = executorHolder;
        thumbnail = (ImageView) view.findViewById(R.id.thumbnail);
        duration = (TextView) view.findViewById(R.id.draft_duration);
        durationLayout = view.findViewById(R.id.duration_layoput);
        // The adapter's click handler reads this tag to find the holder and its position.
        view.setTag(this);
    }
}
