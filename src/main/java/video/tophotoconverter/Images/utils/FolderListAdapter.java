package video.tophotoconverter.Images.utils;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Base of the album folder list adapter: the activity it shows in, its folders, and the host told
 * about a tapped folder.
 */
public abstract class FolderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final ArrayList<AlbumFolder> folders;
    public final FolderClickListener clickListener;

    public FolderListAdapter(Context context, ArrayList<AlbumFolder> folders, FolderClickListener clickListener) {
        this.context = context;
        this.folders = folders;
        this.clickListener = clickListener;
    }
}
