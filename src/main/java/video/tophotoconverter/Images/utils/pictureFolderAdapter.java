package video.tophotoconverter.Images.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import video.tophotoconverter.R;

/**
 * Album folders: thumbnail, name and image count. A tap opens the folder through the host, the
 * delete button asks before deleting it (DeleteAlbumClickListener).
 */
public final class pictureFolderAdapter extends FolderListAdapter implements View.OnClickListener {

    public pictureFolderAdapter(Context context, ArrayList<AlbumFolder> folders, FolderClickListener clickListener) {
        super(context, folders, clickListener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_album_folder, parent, false)) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AlbumFolder folder = folders.get(position);
        View row = holder.itemView;
        ((TextView) row.findViewById(R.id.folder_name)).setText(folder.folderName);
        ((TextView) row.findViewById(R.id.folder_count)).setText(context.getString(R.string.albums_count, folder.count));
        Glide.with(context).load(folder.firstPic).into((ImageView) row.findViewById(R.id.folder_thumb));
        row.setTag(folder);
        row.setOnClickListener(this);
        row.findViewById(R.id.folder_delete).setOnClickListener(new DeleteAlbumClickListener(this, position, folder));
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    @Override
    public void onClick(View view) {
        AlbumFolder folder = (AlbumFolder) view.getTag();
        clickListener.onPicClicked(folder.path, folder.folderName);
    }
}
