/*
 * Acts on the single-image delete dialog's buttons: both dismiss the dialog, and yes also shows a
 * non-cancelable progress dialog. For yes it then passes the current image's media store uri to
 * the viewer's deleteImage along with its delete launcher. The progress dialog is kept on the
 * activity so DeleteConsentCallback can close it.
 */
package video.tophotoconverter.Images;

import android.app.ProgressDialog;
import android.net.Uri;
import android.view.View;

import java.io.File;

import dialog.NiceDialog;

/**
 * Buttons of the image delete dialog: 0 (yes) deletes the current page's image, 1 (no) only closes
 * the dialog.
 */
public final class DeleteImageDialogListener implements View.OnClickListener {
    public final ImageDeleteConvertListener convert;
    public final NiceDialog dialog;
    public final int code;

    public DeleteImageDialogListener(ImageDeleteConvertListener convert, NiceDialog dialog, int code) {
        this.convert = convert;
        this.dialog = dialog;
        this.code = code;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        if (code != 0) return;
        ViewImageActvity activity = convert.owner.activity;
        // The path is read at the pager's current index before the progress dialog shows; that
        // index must lie within ViewCaptureActvity.images.
        String path = (String) ViewCaptureActvity.images.get(activity.pager.getCurrentItem());
        activity.progressDialog = new ProgressDialog(activity);
        activity.progressDialog.setMessage("Deleting Image...");
        activity.progressDialog.setCancelable(false);
        activity.progressDialog.show();
        // The progress dialog stays up until DeleteConsentCallback code 5 closes it.
        activity.deleteImage(activity.deleteLauncher,
                ViewImageActvity.getImageUriFromPath(activity, Uri.fromFile(new File(path)), activity), activity);
    }
}
