/*
 * Holds the row position, the adapter and the folder for one album. On click it shows a centered
 * dialog that cannot be cancelled, whose content is filled in by DeleteAlbumConvertListener.
 */
package video.tophotoconverter.Images.utils;

import android.view.Gravity;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import dialog.NiceDialogBuilder;

import video.tophotoconverter.R;

/**
 * Opens the delete-album confirmation; position and folder are read back by
 * DeleteAlbumRunnable through the convert listener.
 */
public final class DeleteAlbumClickListener implements View.OnClickListener {
    public final int position;
    public final FolderListAdapter host;
    public final AlbumFolder folder;

    public DeleteAlbumClickListener(FolderListAdapter host, int position, AlbumFolder folder) {
        this.host = host;
        this.position = position;
        this.folder = folder;
    }

    @Override
    public final void onClick(View view) {
        NiceDialogBuilder builder = new NiceDialogBuilder();
        builder.layoutId = R.layout.dialog_item_deleted;
        builder.convertListener = new DeleteAlbumConvertListener(this);
        builder.margin = 55;
        builder.gravity = Gravity.CENTER;
        builder.cancelable = false;
        // The adapter's context must be an AppCompatActivity, or this cast throws
        // ClassCastException before the dialog is shown.
        builder.show(((AppCompatActivity) host.context).getSupportFragmentManager());
    }
}
