/*
 * Binds a list of image paths to square grid cells. Each cell is inflated from row_capture_image.
 * On bind, the path at the cell's position is loaded into its capture_image view through this
 * adapter's own ImageLoader.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.ui.ImageLoader;

import video.tophotoconverter.R;

/**
 * Square thumbnails of a list of image paths (an album's grid, the picker's photos). Taps are
 * handled by the list's touch listener.
 */
public final class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Kept as given, not copied, and cast to String on bind, so only path strings may be put in; a
     * change needs a notify call on this adapter.
     */
    public final ArrayList images;
    public ImageLoader loader = new ImageLoader();

    public ImageAdapter(ArrayList images) {
        this.images = images;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_capture_image, parent, false);
        // An anonymous holder is enough because the image view is looked up by id on every bind.
        return new RecyclerView.ViewHolder(view) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        loader.loadPhoto((String) images.get(position), holder.itemView.findViewById(R.id.capture_image));
    }

    @Override
    public int getItemCount() {
        return images.size();
    }
}
