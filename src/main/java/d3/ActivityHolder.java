package d3;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Base of the album folder list adapter: the activity it shows in, its folders, and the host told
 * about a tapped folder.
 */
public abstract class ActivityHolder extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final ArrayList<DialogInfo> folders;
    public final DialogHost dialogHost;

    public ActivityHolder(Context context, ArrayList<DialogInfo> folders, DialogHost dialogHost) {
        this.context = context;
        this.folders = folders;
        this.dialogHost = dialogHost;
    }
}
