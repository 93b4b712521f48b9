package video.tophotoconverter.Images.utils;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import d3.ActivityHolder;
import d3.DialogInfo;

import dialog.NiceDialogBuilder;

import video.tophotoconverter.R;

/**
 * Opens the delete-album confirmation; position and dialogInfo are read back by
 * DeleteAlbumRunnable through the convert listener.
 */
public final class DeleteAlbumClickListener implements View.OnClickListener {
    public final int position;
    public final ActivityHolder host;
    public final DialogInfo dialogInfo;

    public DeleteAlbumClickListener(ActivityHolder host, int position, DialogInfo dialogInfo) {
        this.host = host;
        this.position = position;
        this.dialogInfo = dialogInfo;
    }

    @Override
    public final void onClick(View view) {
        NiceDialogBuilder builder = new NiceDialogBuilder();
        builder.layoutId = R.layout.dialog_item_deleted;
        builder.convertListener = new DeleteAlbumConvertListener(this);
        builder.margin = 55;
        // 17 is Gravity.CENTER.
        builder.gravity = 17;
        builder.cancelable = false;
        // host.context must be an AppCompatActivity, or this cast throws.
        builder.show(((AppCompatActivity) host.context).getSupportFragmentManager());
    }
}
