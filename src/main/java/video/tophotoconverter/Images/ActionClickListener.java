/*
 * Handles the two buttons of ViewCaptureActvity. Delete does not delete directly: it shows a
 * NiceDialog whose AlbumDeleteConvertListener wires yes and no, and AlbumDeleteListener then does
 * the work. This listener passes itself down, so that chain can reach activity.
 */
package video.tophotoconverter.Images;

import android.view.Gravity;
import android.view.View;

import dialog.NiceDialogBuilder;

import video.tophotoconverter.R;

/**
 * ViewCaptureActvity's buttons: 0 asks before deleting the album, 1 is back.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final ViewCaptureActvity activity;
    public final int code;

    public ActionClickListener(ViewCaptureActvity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void onClick(View view) {
        if (code == 0) {
            NiceDialogBuilder builder = new NiceDialogBuilder();
            builder.layoutId = R.layout.dialog_item_deleted;
            builder.convertListener = new AlbumDeleteConvertListener(this);
            // A margin of 55 dp per side narrows the dialog from the screen width; cancelable
            // false goes to the fragment's setCancelable.
            builder.margin = 55;
            builder.gravity = Gravity.CENTER;
            builder.cancelable = false;
            builder.show(activity.getSupportFragmentManager());
        } else {
            // Code 1 does whatever the activity's own back handling does.
            activity.onBackPressed();
        }
    }
}
