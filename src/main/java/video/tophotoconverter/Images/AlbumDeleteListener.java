/*
 * Acts on the album delete dialog's buttons, and both codes dismiss the dialog first. For yes, it
 * stores a non-cancelable progress dialog on the activity. It then turns every path in the shared
 * ViewCaptureActvity.images list into a media store uri and passes the list, with the activity's
 * delete launcher, to deleteImages. DeleteConsentCallback later closes that progress dialog if the
 * user refuses.
 */
package video.tophotoconverter.Images;

import android.app.ProgressDialog;
import android.net.Uri;
import android.view.View;

import java.io.File;
import java.util.ArrayList;

import dialog.NiceDialog;

/**
 * Buttons of the album delete dialog: 0 (yes) deletes every image of the album by its MediaStore
 * uri and then the folder, 1 (no) only closes the dialog.
 */
public final class AlbumDeleteListener implements View.OnClickListener {
    public final AlbumDeleteConvertListener convert;
    public final NiceDialog dialog;
    public final int code;

    public AlbumDeleteListener(AlbumDeleteConvertListener convert, NiceDialog dialog, int code) {
        this.convert = convert;
        this.dialog = dialog;
        this.code = code;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        if (code != 0) return;
        ViewCaptureActvity activity = convert.owner.activity;
        activity.progressDialog = new ProgressDialog(activity);
        activity.progressDialog.setMessage("Deleting Images...");
        activity.progressDialog.setCancelable(false);
        activity.progressDialog.show();
        // An empty images list passes an empty uri list. Each path first becomes a file: uri,
        // which getImageUriFromPath maps to the store uri.
        ArrayList uris = new ArrayList();
        for (Object path : ViewCaptureActvity.images) {
            uris.add(ViewCaptureActvity.getImageUriFromPath(activity, Uri.fromFile(new File((String) path)), activity));
        }
        activity.deleteImages(activity.deleteLauncher, uris, activity);
    }
}
